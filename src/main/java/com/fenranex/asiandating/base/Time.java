/*
 * Converts dates between device clock and server clock using one offset fixed at construction:
 * device time minus the given server time. Also formats dates as relative text through the
 * application's shared formatter.
 */
package com.fenranex.asiandating.base;

import java.util.Date;

import org.joda.time.DateTime;

public class Time {

  private long serverTimeOffset;

  public Time(Date serverTime) {
    calculateOffset(serverTime);
  }

  public Time(DateTime serverTime) {
    calculateOffset(serverTime.toDate());
  }

  private void calculateOffset(Date serverTime) {
    // Example: device at 10_000 ms and server at 5_000 ms gives offset 5_000. A positive offset
    // means the device clock is ahead.
    serverTimeOffset = new Date().getTime() - serverTime.getTime();
  }

  public String prettyTime(Date date) {
    try {
      return Application.Companion.getInstance().getPrettyTime().format(date);
    } catch (Exception e) {
      // Any exception while formatting yields an empty string instead of propagating.
      return "";
    }
  }

  public Date serverTimeToLocalTime(Date serverTime) {
    return new Date(serverTime.getTime() + serverTimeOffset);
  }

  public Date timeToServerTime(Date serverTime) {
    return new Date(serverTime.getTime() - serverTimeOffset);
  }
}
