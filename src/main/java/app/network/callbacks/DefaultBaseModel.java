/*
 * Declares no members, so it behaves exactly as BaseModel does.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;

public final class DefaultBaseModel extends BaseModel {
}
