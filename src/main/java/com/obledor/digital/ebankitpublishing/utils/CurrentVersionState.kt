/*
 * Maps integer comparison results to named version states.
 */
package com.obledor.digital.ebankitpublishing.utils

enum class CurrentVersionState(val id:Int) {
    Outdated(-1), Ahead(0), UpToDate(1);

    companion object {
        fun valueOf(id:Int): CurrentVersionState {
            for( version in values()) {
                if(version.id == id) {
                    return version
                }
            }
           // Any id not listed falls back to UpToDate.
           return UpToDate
        }
    }

}
