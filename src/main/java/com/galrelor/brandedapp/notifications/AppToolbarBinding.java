/*
 * Wraps a view that is itself a Toolbar, so callers reach the same object both as the root and as
 * the toolbar field.
 */
package com.galrelor.brandedapp.notifications;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class AppToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar itself, so a view of any other type throws ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;

    return new AppToolbarBinding((Toolbar) rootView, toolbar);
  }
}
