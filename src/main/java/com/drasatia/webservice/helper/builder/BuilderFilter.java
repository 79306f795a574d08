package com.drasatia.webservice.helper.builder;

import neo.xredsys.api.ArticleTransaction;

/**
 * Implemented by classes that can filter articles.
 */
public interface BuilderFilter {

	/**
	 * Invoked after the {@link ArticleTransaction} has been processed.
	 *
	 * @param pTransaction The {@link ArticleTransaction} to filter.
	 *
	 * @return <tt>true</tt> on successful processing, <tt>false</tt> otherwise.
	 */
	public abstract boolean doAfter(ArticleTransaction pTransaction);
}
