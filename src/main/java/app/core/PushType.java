package app.core;

import android.util.Base64;

import com.fenreto.push.PushSchemas;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The content formats a push can carry (PushMessage.getDataType() holds the name); each reads the
 * base64 content into its schema message.
 */
public enum PushType {
    RECOMMEND_ANDROID_PUSH_SCHEMA_V1 {
        @Override
        public Object parse(String custom) throws InvalidProtocolBufferException {
            return PushSchemas.RecommendAndroidPushSchemaV1.parseFrom(Base64.decode(custom, Base64.DEFAULT));
        }
    };

    public abstract Object parse(String custom) throws InvalidProtocolBufferException;
}
