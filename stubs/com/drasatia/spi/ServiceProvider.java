package com.drasatia.spi;

/**
 * Stand-in for the content engine's service provider marker type.
 */
public interface ServiceProvider {
}
