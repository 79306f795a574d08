package neo.xredsys.api;

/**
 * Stand-in for the content engine's User; only named in signatures here.
 */
public interface User {
}
