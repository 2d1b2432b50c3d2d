/*
 * Bundles an answer, a question key and device details with extended properties passed to
 * RequestObject. Gson writes this class's own three fields as Answer, QuestionKey and DeviceInfo.
 * The constructor sets all of them, and any can be replaced later through its setter.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateSecurityQuestion extends RequestObject implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3314289234172979186L;

    @SerializedName("Answer")
    private String answer;
    @SerializedName("QuestionKey")
    private String questionKey;
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * answer and questionKey are both Strings, so the compiler cannot catch them being passed in
     * the wrong order.
     */
    public RequestValidateSecurityQuestion(List<ExtendedPropertie> extendedProperties, String answer, String questionKey, DeviceInfo deviceInfo) {
        super(extendedProperties);
        this.answer = answer;
        this.questionKey = questionKey;
        this.deviceInfo = deviceInfo;
    }

    public String getAnswer() {
        return answer;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    @Override
    public String toString() {
        // The text includes the answer, the question key and the device details, but not the
        // extended properties inherited from RequestObject.
        StringBuilder b = new StringBuilder("RequestValidateSecurityQuestion");
        b.append("{answer='").append(answer).append('\'');
        b.append(", questionKey='").append(questionKey).append('\'');
        b.append(", deviceInfo=").append(deviceInfo);
        b.append('}');
        return b.toString();
    }
}
