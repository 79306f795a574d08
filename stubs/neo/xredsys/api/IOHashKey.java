package neo.xredsys.api;

/**
 * Stand-in for the content engine's IOHashKey; only named in signatures here.
 */
public interface IOHashKey {
}
