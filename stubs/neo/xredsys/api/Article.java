package neo.xredsys.api;

/**
 * Stand-in for the content engine's article: a content object of a named content type.
 */
public class Article implements IOObject {
	private final int mId;
	private final int mPublicationId;
	private final ArticleType mType;
	private final String mSource;
	private final String mSourceId;

	public Article(int pId, int pPublicationId, String pTypeName, String pSource, String pSourceId) {
		mId = pId;
		mPublicationId = pPublicationId;
		mType = new ArticleType(pTypeName);
		mSource = pSource;
		mSourceId = pSourceId;
	}

	public int getId() {
		return mId;
	}

	public int getOwnerPublicationId() {
		return mPublicationId;
	}

	public int getObjectType() {
		return IOAtom.ObjectType.ARTICLE.getCode();
	}

	public ArticleType getType() {
		return mType;
	}

	public String getSource() {
		return mSource;
	}

	public String getSourceId() {
		return mSourceId;
	}
}
