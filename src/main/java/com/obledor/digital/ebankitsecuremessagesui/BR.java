package com.obledor.digital.ebankitsecuremessagesui;

/**
 * The data binding variable ids of this module: messageData, the message that the details and reply layouts show.
 */
public class BR {
  public static final int _all = 0;

  public static final int messageData = 1;
}
