/*
 * Sorts AppsPrizeApp items by ascending getOrder(). Kotlin's compareValues places null orders
 * before all others.
 */
package com.fentavio.appsprize.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import model.AppsPrizeApp;

public final class AppComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((AppsPrizeApp) t1).getOrder(), ((AppsPrizeApp) t2).getOrder());
    }
}
