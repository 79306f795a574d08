package neo.nursery;

import com.drasatia.nursery.Inject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the content engine's nursery: holds named values, sets a component's
 * {@link Inject} fields from them and starts it. A field is named by the annotation's path, or
 * else by the field's name without its "m" prefix; a field given no value keeps its own.
 */
public class Nursery {
	private final Map<String, Object> mValues = new HashMap<String, Object>();

	public void put(String pName, Object pValue) {
		mValues.put(pName, pValue);
	}

	public void start(AbstractNurseryService pComponent) throws IllegalAccessException {
		for (Class<?> type = pComponent.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Inject inject = field.getAnnotation(Inject.class);
				if (inject == null) {
					continue;
				}
				String name = inject.value();
				if (name.isEmpty()) {
					name = Character.toLowerCase(field.getName().charAt(1)) + field.getName().substring(2);
				}
				if (mValues.containsKey(name)) {
					field.setAccessible(true);
					field.set(pComponent, mValues.get(name));
				}
			}
		}
		pComponent.start();
	}
}
