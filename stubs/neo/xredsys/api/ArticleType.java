package neo.xredsys.api;

/**
 * Stand-in for the content engine's content type of an article.
 */
public class ArticleType {
	private final String mName;

	public ArticleType(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}
}
