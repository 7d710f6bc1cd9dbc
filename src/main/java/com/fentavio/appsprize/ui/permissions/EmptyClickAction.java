/*
 * Shared callback that takes no arguments, does nothing and returns Unit; the permission view uses
 * it as its default access-button action.
 */
package com.fentavio.appsprize.ui.permissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyClickAction extends Lambda implements Function0
{
    public static final EmptyClickAction NO_OP;

    static {
        NO_OP = new EmptyClickAction();
    }

    public EmptyClickAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
