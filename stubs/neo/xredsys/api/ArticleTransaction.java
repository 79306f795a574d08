package neo.xredsys.api;

/**
 * Stand-in for the content engine's ArticleTransaction; only named in signatures here.
 */
public interface ArticleTransaction {
}
