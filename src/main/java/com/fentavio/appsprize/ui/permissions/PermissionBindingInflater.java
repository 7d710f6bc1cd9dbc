/*
 * Deferred factory for the permission layout's view binding: it keeps the given context and, each
 * time it is invoked, inflates a new binding through that context's LayoutInflater, with no parent
 * view.
 */
package com.fentavio.appsprize.ui.permissions;

import android.content.Context;
import android.view.LayoutInflater;

import databinding.PermissionViewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionBindingInflater extends Lambda implements Function0
{
    public final Context context;

    public PermissionBindingInflater(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final PermissionViewBinding binding = PermissionViewBinding.inflate(LayoutInflater.from(this.context));
        return binding;
    }
}
