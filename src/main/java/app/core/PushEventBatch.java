/*
 * Gson model: the JSON "msgs" array deserializes into the PushEvent array that getMessages
 * returns.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import com.fenreto.opa.response.PushEvent;

public class PushEventBatch {
	
	@SerializedName("msgs")
	private PushEvent mPushEventList[];
	
	public PushEvent[] getMessages() {
		return mPushEventList;
	}

}
