/*
 * Checks that the builder filter registry returns its filters in registration order, keeping
 * duplicates, and refuses a null filter.
 */
package com.drasatia.webservice.helper.builder;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BuilderFilterRegistryTest {

	@Test
	public void testFiltersInRegistrationOrderAndRemoveTakesFirstOnly() {
		BuilderFilterRegistry registry = new BuilderFilterRegistry();
		BuilderFilter first = pTransaction -> true;
		BuilderFilter second = pTransaction -> false;
		registry.addFilter("a", first);
		registry.addFilter("b", second);
		registry.addFilter("c", first);
		assertEquals(Arrays.asList(first, second, first), registry.getFilters());

		// Removal goes by the filter itself, not its name, and drops only the earliest of first's
		// two entries.
		registry.removeFilter(first);
		assertEquals(Arrays.asList(second, first), registry.getFilters());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testNullFilterRefused() {
		new BuilderFilterRegistry().addFilter("a", null);
	}
}
