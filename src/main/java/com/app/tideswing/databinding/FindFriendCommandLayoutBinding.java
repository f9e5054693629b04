package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.R;
import com.ruffian.library.widget.RTextView;

/**
 * Views of the bot command button: the command icon, the back icon and the count of uses left.
 */
public abstract class FindFriendCommandLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackCommand;

  @NonNull
  public final ImageView ivCommand;

  @NonNull
  public final RTextView tvAvailableTimes;

  protected FindFriendCommandLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBackCommand, ImageView ivCommand, RTextView tvAvailableTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackCommand = ivBackCommand;
    this.ivCommand = ivCommand;
    this.tvAvailableTimes = tvAvailableTimes;
  }

  @NonNull
  public static FindFriendCommandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.find_friend_command_layout, root, attachToRoot);
  }

  @NonNull
  public static FindFriendCommandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.find_friend_command_layout, null, false);
  }

  public static FindFriendCommandLayoutBinding bind(@NonNull View view) {
    return (FindFriendCommandLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.find_friend_command_layout);
  }
}
