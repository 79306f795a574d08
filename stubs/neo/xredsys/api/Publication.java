package neo.xredsys.api;

/**
 * Stand-in for the content engine's publication, which owns itself.
 */
public class Publication implements IOObject {
	private final int mId;
	private final String mName;

	public Publication(int pId, String pName) {
		mId = pId;
		mName = pName;
	}

	public int getId() {
		return mId;
	}

	public int getOwnerPublicationId() {
		return mId;
	}

	public int getObjectType() {
		return IOAtom.ObjectType.PUBLICATION.getCode();
	}

	public String getName() {
		return mName;
	}
}
