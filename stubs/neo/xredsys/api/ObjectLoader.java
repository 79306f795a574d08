package neo.xredsys.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the content engine's object loader: finds the publications it was given.
 */
public class ObjectLoader {
	private final Map<Integer, Publication> mPublications = new HashMap<Integer, Publication>();

	public ObjectLoader(Publication... pPublications) {
		for (Publication publication : pPublications) {
			mPublications.put(publication.getId(), publication);
		}
	}

	/**
	 * @return the publication, or null when none has the id.
	 */
	public Publication getPublicationById(int pId) {
		return mPublications.get(pId);
	}
}
