package neo.xredsys.api;

/**
 * Stand-in for the content engine's stored object.
 */
public interface IOObject {
	int getId();

	int getOwnerPublicationId();

	/**
	 * @return the code of an {@link IOAtom.ObjectType}.
	 */
	int getObjectType();
}
