/*
 * Binds a notification-channel row to typed fields. inflate builds the row from
 * item_notifications_channel and hands it to bind. bind looks up the switch and the two text views
 * by id, and throws with the missing view's resource name if any of them is absent.
 */
package com.galrelor.brandedapp.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galrelor.branded.vitabeautybar.R;

public final class ItemNotificationsChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial channelCheckbox;

  @NonNull
  public final AppCompatTextView channelDescription;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemNotificationsChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial channelCheckbox, @NonNull AppCompatTextView channelDescription,
      @NonNull AppCompatTextView channelName, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.channelCheckbox = channelCheckbox;
    this.channelDescription = channelDescription;
    this.channelName = channelName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent still supplies layout
    // parameters but must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notifications_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsChannelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves the failing
    // id for the message below; the checks run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.channel_checkbox;
      SwitchMaterial channelCheckbox = rootView.findViewById(id);
      if (channelCheckbox == null) {
        break missingId;
      }

      id = R.id.channel_description;
      AppCompatTextView channelDescription = rootView.findViewById(id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channel_name;
      AppCompatTextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so it must be a ConstraintLayout or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemNotificationsChannelBinding((ConstraintLayout) rootView, channelCheckbox,
          channelDescription, channelName, rootLayout);
    }
    // getResourceName gives the full name of the missing id, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
