package neo.xredsys.api;

/**
 * Stand-in for the content engine's object type codes.
 */
public final class IOAtom {
	private IOAtom() {
	}

	public enum ObjectType {
		PUBLICATION(1, "publication"),
		ARTICLE(5, "article");

		private final int mCode;
		private final String mObjectTypeName;

		ObjectType(int pCode, String pObjectTypeName) {
			mCode = pCode;
			mObjectTypeName = pObjectTypeName;
		}

		public int getCode() {
			return mCode;
		}

		public String getObjectTypeName() {
			return mObjectTypeName;
		}

		/**
		 * @throws IllegalArgumentException for an unknown code.
		 */
		public static ObjectType toObjectType(int pCode) {
			for (ObjectType type : values()) {
				if (type.mCode == pCode) {
					return type;
				}
			}
			throw new IllegalArgumentException("Unknown object type: " + pCode);
		}
	}
}
