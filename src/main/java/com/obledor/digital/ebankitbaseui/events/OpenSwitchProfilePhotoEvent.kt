/*
 * Field-less marker class; its type alone is the event's message.
 */
package com.obledor.digital.ebankitbaseui.events

class OpenSwitchProfilePhotoEvent
