/*
 * Binds the notification settings screen to typed fields. bind finds the included toolbar and
 * wraps it with AppToolbarBinding, then finds the RecyclerView. It throws with the resource name
 * of the first id it cannot find.
 */
package com.galrelor.brandedapp.notifications;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrelor.branded.vitabeautybar.R;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarBinding appToolbar, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the RecyclerView is looked up, so a found view that is not a
      // Toolbar throws ClassCastException before the list is checked.
      AppToolbarBinding binding_appToolbar = AppToolbarBinding.bind(appToolbar);

      // The root is cast as rootLayout; a root that is not a ConstraintLayout fails here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.notificationSettings_RecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NotificationSettingsBinding((ConstraintLayout) rootView, binding_appToolbar,
          rootLayout, recyclerView);
    }
    // Reached only through break, with id set to whichever of the toolbar or RecyclerView ids was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
