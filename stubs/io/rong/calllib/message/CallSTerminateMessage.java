// Stand-in for the RongCloud SDK (CallLib), which is not served: the message recording how a call ended.
package io.rong.calllib.message;

import android.os.Parcel;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VCSummary", flag = 3)
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallMediaType mediaType;
    /** "MO" for a call this side made, "MT" for one it received. */
    private String direction;
    private RongCallCommon.CallDisconnectedReason reason;
    /** The call length text. */
    private String extra;

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getDirection() {
        return direction;
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("mediaType", mediaType).putOpt("direction", direction).putOpt("reason", reason).putOpt("extra", extra);
        } catch (JSONException ignored) {
            // names and strings are always accepted
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here all fields go into the parcel as one byte array of the JSON; RongCloud's message
        // classes write each field through ParcelUtils and read them back through a CREATOR.
        dest.writeByteArray(encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
