package com.drasatia.common.util;

/**
 * Stand-in for the content engine's pair of two values.
 */
public final class Pair<A, B> {
	private final A mFirst;
	private final B mSecond;

	private Pair(A pFirst, B pSecond) {
		mFirst = pFirst;
		mSecond = pSecond;
	}

	public static <A, B> Pair<A, B> of(A pFirst, B pSecond) {
		return new Pair<A, B>(pFirst, pSecond);
	}

	public A getFirst() {
		return mFirst;
	}

	public B getSecond() {
		return mSecond;
	}
}
