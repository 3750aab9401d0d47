/*
 * Interface with one method, startTracking, that takes a string tag.
 */
package com.rallatia.liommadar.Setting.TrackingUser;

public interface IUserTracking {
  public void startTracking(String tag);
}
