package com.obledor.digital.ebankitcore.datastore.local.user

/**
 * Customer segments that change what the app shows (UserProfile.segmentId).
 */
enum class SegmentId(val id: Int) {
    Corporate(2),
    CorporateGroups(3)
}
