package com.obledor.digital.ebankitcoreui.objects

import java.io.Serializable

/**
 * The list that view models fill and hand in one piece to a screen (picker items, product lists,
 * related operations): callers clear it, add to it and post it as the value of an event.
 */
class SingleListLiveEvent<T> : ArrayList<T>(), Serializable
