/*
 * Defines protocol buffer lite message types for a push payload. The root
 * RecommendAndroidPushSchemaV1 holds an AndroidNotification, an AndroidCustomData (with nested
 * Content, Action and ShowConfig) and an AndroidConfig, plus a list of LegacySchema entries that
 * repeat those three parts together with a language string. Each message keeps the presence of its
 * singular fields in a private bitField0_, writes set fields in field-number order through writeTo
 * and getSerializedSize, and reads them back in the MERGE_FROM_STREAM branch of dynamicMethod,
 * which the static parseFrom overloads reach through GeneratedMessageLite. Messages change only
 * through their nested Builder, which calls copyOnWrite before forwarding to the message's private
 * setters. Required-field rules sit in each IS_INITIALIZED branch and chain from the root down
 * through the notification, the data and every locale entry.
 */
package com.fenreto.push;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace. Every message, builder and read-only interface is a static nested
 * member, and the private constructor keeps code outside the class from creating a PushSchemas
 * object.
 */
public final class PushSchemas {
  private PushSchemas() {}
  /**
   * The body is empty because none of the messages here declare extensions. Callers that register
   * every schema can still call it, and the registry they pass comes back unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by AndroidNotification and its Builder, so code that only inspects a
   * notification can accept either one. Each singular string comes as a has/get pair plus a
   * ByteString getter that re-encodes the String as UTF-8. The two localisation argument lists
   * have list, count and indexed getters in place of a has method, because a list counts as
   * present only when its count is above zero.
   */
  public interface AndroidNotificationOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasTitle();
    String getTitle();
    ByteString
        getTitleBytes();
    boolean hasBody();
    String getBody();
    ByteString
        getBodyBytes();
    boolean hasIcon();
    String getIcon();
    ByteString
        getIconBytes();
    boolean hasColor();
    String getColor();
    ByteString
        getColorBytes();
    boolean hasSound();
    String getSound();
    ByteString
        getSoundBytes();
    boolean hasTag();
    String getTag();
    ByteString
        getTagBytes();
    boolean hasClickAction();
    String getClickAction();
    ByteString
        getClickActionBytes();
    boolean hasBodyLocKey();
    String getBodyLocKey();
    ByteString
        getBodyLocKeyBytes();
    List<String> getBodyLocArgsList();
    int getBodyLocArgsCount();
    String getBodyLocArgs(int index);
    ByteString
        getBodyLocArgsBytes(int index);
    boolean hasTitleLocKey();
    String getTitleLocKey();
    ByteString
        getTitleLocKeyBytes();
    List<String> getTitleLocArgsList();
    int getTitleLocArgsCount();
    String getTitleLocArgs(int index);
    ByteString
        getTitleLocArgsBytes(int index);
    boolean hasChannelId();
    String getChannelId();
    ByteString
        getChannelIdBytes();
  }

  /**
   * Notification message with ten optional singular string fields, each tracked by a presence bit,
   * and two repeated string lists. It changes only through private setters that its Builder calls.
   * The IS_INITIALIZED branch of dynamicMethod treats title and body as required, so build() on a
   * builder missing either one fails, while buildPartial() still returns the message.
   */
  public static final class AndroidNotification extends
      GeneratedMessageLite<
          AndroidNotification, AndroidNotification.Builder> implements
      AndroidNotificationOrBuilder {
    /**
     * Fills every string with "" and both lists with the shared empty list, so every getter has a
     * value before anything is set. bitField0_ starts at zero, so every has method reports false
     * even though the getters return "".
     */
    private AndroidNotification() {
      title_ = "";
      body_ = "";
      icon_ = "";
      color_ = "";
      sound_ = "";
      tag_ = "";
      clickAction_ = "";
      bodyLocKey_ = "";
      bodyLocArgs_ = emptyProtobufList();
      titleLocKey_ = "";
      titleLocArgs_ = emptyProtobufList();
      channelId_ = "";
    }
    /**
     * Presence bits for the singular fields in declaration order, skipping the two lists: 0x01
     * title, 0x02 body, 0x04 icon, 0x08 color, 0x10 sound, 0x20 tag, 0x40 clickAction, 0x80
     * bodyLocKey, 0x100 titleLocKey and 0x200 channelId. Because the lists take no bit,
     * titleLocKey (field 10) sits on the ninth bit, so a bit cannot be worked out from a field
     * number.
     */
    private int bitField0_;
    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_;
    /**
     * Reads bit 0x01 instead of looking at the value. A title explicitly set to "" reports true
     * and an untouched one reports false, although getTitle returns "" in both cases.
     */
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getTitle() {
      return title_;
    }
    public ByteString
        getTitleBytes() {
      // Encodes the stored String on every call, so each call builds a new ByteString. Code that
      // needs the bytes more than once should keep the result.
      return ByteString.copyFromUtf8(title_);
    }
    /**
     * Private, so only the Builder reaches it, after its copyOnWrite. The null check runs before
     * bitField0_ is touched, so a rejected call leaves both the bit and the old value as they
     * were.
     */
    private void setTitle(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      title_ = value;
    }
    /**
     * Drops bit 0x01 and restores the value held by the frozen default instance, which its
     * constructor set to "". Afterwards hasTitle is false and getTitle returns "".
     */
    private void clearTitle() {
      bitField0_ = (bitField0_ & ~0x00000001);
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * Decodes the bytes to a String at once, so the field stores a String whichever setter filled
     * it, and getTitleBytes re-encodes it on demand.
     */
    private void setTitleBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      title_ = value.toStringUtf8();
    }

    /**
     * Field 2 uses bit 0x02 and wire tag 18 (2 << 3 | 2). Like title, it is required by
     * IS_INITIALIZED, so a notification that has a title but no body fails the check.
     */
    public static final int BODY_FIELD_NUMBER = 2;
    private String body_;
    public boolean hasBody() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBody() {
      return body_;
    }
    public ByteString
        getBodyBytes() {
      return ByteString.copyFromUtf8(body_);
    }
    private void setBody(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      body_ = value;
    }
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000002);
      body_ = getDefaultInstance().getBody();
    }
    private void setBodyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      body_ = value.toStringUtf8();
    }

    /**
     * Field 3 uses bit 0x04 and wire tag 26 (3 << 3 | 2). It is optional: leaving it unset only
     * changes what writeTo and getSerializedSize include.
     */
    public static final int ICON_FIELD_NUMBER = 3;
    private String icon_;
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getIcon() {
      return icon_;
    }
    public ByteString
        getIconBytes() {
      return ByteString.copyFromUtf8(icon_);
    }
    private void setIcon(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      icon_ = value;
    }
    private void clearIcon() {
      bitField0_ = (bitField0_ & ~0x00000004);
      icon_ = getDefaultInstance().getIcon();
    }
    private void setIconBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      icon_ = value.toStringUtf8();
    }

    /**
     * Field 4 uses bit 0x08 and wire tag 34 (4 << 3 | 2). Any String is accepted; nothing here
     * checks its format.
     */
    public static final int COLOR_FIELD_NUMBER = 4;
    private String color_;
    public boolean hasColor() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getColor() {
      return color_;
    }
    public ByteString
        getColorBytes() {
      return ByteString.copyFromUtf8(color_);
    }
    private void setColor(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      color_ = value;
    }
    private void clearColor() {
      bitField0_ = (bitField0_ & ~0x00000008);
      color_ = getDefaultInstance().getColor();
    }
    private void setColorBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      color_ = value.toStringUtf8();
    }

    /**
     * Field 5 uses bit 0x10 and wire tag 42 (5 << 3 | 2). When it is unset, writeTo skips it and
     * getSound returns "".
     */
    public static final int SOUND_FIELD_NUMBER = 5;
    private String sound_;
    public boolean hasSound() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getSound() {
      return sound_;
    }
    public ByteString
        getSoundBytes() {
      return ByteString.copyFromUtf8(sound_);
    }
    private void setSound(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      sound_ = value;
    }
    private void clearSound() {
      bitField0_ = (bitField0_ & ~0x00000010);
      sound_ = getDefaultInstance().getSound();
    }
    private void setSoundBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      sound_ = value.toStringUtf8();
    }

    /**
     * Field 6 uses bit 0x20 and wire tag 50 (6 << 3 | 2). The field tag_ holds this string and has
     * nothing to do with the local variable tag in MERGE_FROM_STREAM, which holds wire tags.
     */
    public static final int TAG_FIELD_NUMBER = 6;
    private String tag_;
    public boolean hasTag() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getTag() {
      return tag_;
    }
    public ByteString
        getTagBytes() {
      return ByteString.copyFromUtf8(tag_);
    }
    private void setTag(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      tag_ = value;
    }
    private void clearTag() {
      bitField0_ = (bitField0_ & ~0x00000020);
      tag_ = getDefaultInstance().getTag();
    }
    private void setTagBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      tag_ = value.toStringUtf8();
    }

    /**
     * Field 7 uses bit 0x40 and wire tag 58 (7 << 3 | 2). Like the other optional strings, it is
     * written only while its bit is set.
     */
    public static final int CLICK_ACTION_FIELD_NUMBER = 7;
    private String clickAction_;
    public boolean hasClickAction() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getClickAction() {
      return clickAction_;
    }
    public ByteString
        getClickActionBytes() {
      return ByteString.copyFromUtf8(clickAction_);
    }
    private void setClickAction(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      clickAction_ = value;
    }
    private void clearClickAction() {
      bitField0_ = (bitField0_ & ~0x00000040);
      clickAction_ = getDefaultInstance().getClickAction();
    }
    private void setClickActionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      clickAction_ = value.toStringUtf8();
    }

    /**
     * Field 8 uses bit 0x80 and wire tag 66 (8 << 3 | 2). It is the last singular field before the
     * first list, which is why the bits after it stop lining up with field numbers.
     */
    public static final int BODY_LOC_KEY_FIELD_NUMBER = 8;
    private String bodyLocKey_;
    public boolean hasBodyLocKey() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getBodyLocKey() {
      return bodyLocKey_;
    }
    public ByteString
        getBodyLocKeyBytes() {
      return ByteString.copyFromUtf8(bodyLocKey_);
    }
    private void setBodyLocKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      bodyLocKey_ = value;
    }
    private void clearBodyLocKey() {
      bitField0_ = (bitField0_ & ~0x00000080);
      bodyLocKey_ = getDefaultInstance().getBodyLocKey();
    }
    private void setBodyLocKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      bodyLocKey_ = value.toStringUtf8();
    }

    /**
     * Field 9 is repeated and has no presence bit. An empty list means absent, and writeTo emits
     * one tag-74 record per element, in list order.
     */
    public static final int BODY_LOC_ARGS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<String> bodyLocArgs_;
    /**
     * Returns the field itself, not a copy. On a message frozen by MAKE_IMMUTABLE the list rejects
     * writes. The Builder hands out an unmodifiable wrapper instead, so callers cannot write
     * around copyOnWrite.
     */
    public List<String>
        getBodyLocArgsList() {
      return bodyLocArgs_;
    }
    public int getBodyLocArgsCount() {
      return bodyLocArgs_.size();
    }
    /**
     * Passes the index straight to the list, so an index outside 0 to count minus one throws from
     * the list itself.
     */
    public String getBodyLocArgs(int index) {
      return bodyLocArgs_.get(index);
    }
    public ByteString
        getBodyLocArgsBytes(int index) {
      return ByteString.copyFromUtf8(bodyLocArgs_.get(index));
    }
    /**
     * Every set and add on the list calls this first. When isModifiable() is false, the field is swapped
     * for mutableCopy of itself before the write happens. Without it, the write would go straight
     * into whatever list the field held, including one from emptyProtobufList().
     */
    private void ensureBodyLocArgsIsMutable() {
      if (!bodyLocArgs_.isModifiable()) {
        bodyLocArgs_ =
            mutableCopy(bodyLocArgs_);
       }
    }
    /**
     * Replaces the element at index in place. The index must already exist, because set does not
     * grow the list. Null is rejected before the list is copied, so a failed call leaves the field
     * as it was.
     */
    private void setBodyLocArgs(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBodyLocArgsIsMutable();
      bodyLocArgs_.set(index, value);
    }
    /**
     * Appends at the end. Duplicates are kept, and the order of add calls is the order in which
     * writeTo emits the values.
     */
    private void addBodyLocArgs(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBodyLocArgsIsMutable();
      bodyLocArgs_.add(value);
    }
    /**
     * Makes sure the list can be written before AbstractMessageLite.addAll copies the values in, in iteration
     * order.
     */
    private void addAllBodyLocArgs(
        Iterable<String> values) {
      ensureBodyLocArgsIsMutable();
      AbstractMessageLite.addAll(
          values, bodyLocArgs_);
    }
    /**
     * Assigns the shared empty list rather than emptying the current one. A list obtained earlier
     * from getBodyLocArgsList keeps its elements, and the next add goes through
     * ensureBodyLocArgsIsMutable again.
     */
    private void clearBodyLocArgs() {
      bodyLocArgs_ = emptyProtobufList();
    }
    /**
     * Decodes the bytes as UTF-8 and appends the resulting String, so the list holds Strings
     * whichever add method filled it.
     */
    private void addBodyLocArgsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBodyLocArgsIsMutable();
      bodyLocArgs_.add(value.toStringUtf8());
    }

    /**
     * Field 10 uses bit 0x100, the ninth singular bit, and wire tag 82 (10 << 3 | 2).
     */
    public static final int TITLE_LOC_KEY_FIELD_NUMBER = 10;
    private String titleLocKey_;
    public boolean hasTitleLocKey() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getTitleLocKey() {
      return titleLocKey_;
    }
    public ByteString
        getTitleLocKeyBytes() {
      return ByteString.copyFromUtf8(titleLocKey_);
    }
    private void setTitleLocKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
      titleLocKey_ = value;
    }
    private void clearTitleLocKey() {
      bitField0_ = (bitField0_ & ~0x00000100);
      titleLocKey_ = getDefaultInstance().getTitleLocKey();
    }
    private void setTitleLocKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
      titleLocKey_ = value.toStringUtf8();
    }

    /**
     * Field 11 is repeated and uses wire tag 90 (11 << 3 | 2). Like bodyLocArgs, it has no bit and
     * counts as absent when empty.
     */
    public static final int TITLE_LOC_ARGS_FIELD_NUMBER = 11;
    private Internal.ProtobufList<String> titleLocArgs_;
    public List<String>
        getTitleLocArgsList() {
      return titleLocArgs_;
    }
    public int getTitleLocArgsCount() {
      return titleLocArgs_.size();
    }
    public String getTitleLocArgs(int index) {
      return titleLocArgs_.get(index);
    }
    public ByteString
        getTitleLocArgsBytes(int index) {
      return ByteString.copyFromUtf8(titleLocArgs_.get(index));
    }
    /**
     * Applies the same copy-before-write step as ensureBodyLocArgsIsMutable, but per list. Copying
     * titleLocArgs_ leaves bodyLocArgs_ shared until that list is itself written.
     */
    private void ensureTitleLocArgsIsMutable() {
      if (!titleLocArgs_.isModifiable()) {
        titleLocArgs_ =
            mutableCopy(titleLocArgs_);
       }
    }
    private void setTitleLocArgs(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureTitleLocArgsIsMutable();
      titleLocArgs_.set(index, value);
    }
    private void addTitleLocArgs(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureTitleLocArgsIsMutable();
      titleLocArgs_.add(value);
    }
    /**
     * Makes the list writable, then lets AbstractMessageLite.addAll append each value in iteration
     * order after the existing elements.
     */
    private void addAllTitleLocArgs(
        Iterable<String> values) {
      ensureTitleLocArgsIsMutable();
      AbstractMessageLite.addAll(
          values, titleLocArgs_);
    }
    /**
     * Reassigns the shared empty list, so the next add copies it first. Views of the old list
     * handed out earlier are not emptied.
     */
    private void clearTitleLocArgs() {
      titleLocArgs_ = emptyProtobufList();
    }
    private void addTitleLocArgsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureTitleLocArgsIsMutable();
      titleLocArgs_.add(value.toStringUtf8());
    }

    /**
     * Field 12 uses bit 0x200 and wire tag 98 (12 << 3 | 2). It is the last field in both writeTo
     * and getSerializedSize.
     */
    public static final int CHANNEL_ID_FIELD_NUMBER = 12;
    private String channelId_;
    public boolean hasChannelId() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getChannelId() {
      return channelId_;
    }
    public ByteString
        getChannelIdBytes() {
      return ByteString.copyFromUtf8(channelId_);
    }
    private void setChannelId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      channelId_ = value;
    }
    private void clearChannelId() {
      bitField0_ = (bitField0_ & ~0x00000200);
      channelId_ = getDefaultInstance().getChannelId();
    }
    private void setChannelIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      channelId_ = value.toStringUtf8();
    }

    /**
     * Emits fields in ascending field-number order, placing the two lists between the singular
     * fields. It then appends unknownFields, so data for fields this class does not read is
     * written back out. A singular field is written whenever its bit is set, even if its value is
     * "". A set-but-empty field therefore survives a round trip, while a never-set one does not.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getTitle());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getBody());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getIcon());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getColor());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getSound());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getTag());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getClickAction());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeString(8, getBodyLocKey());
      }
      // No bit is checked for lists. An empty list writes nothing, and each element becomes its
      // own field-9 record.
      for (int i = 0; i < bodyLocArgs_.size(); i++) {
        output.writeString(9, bodyLocArgs_.get(i));
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeString(10, getTitleLocKey());
      }
      for (int i = 0; i < titleLocArgs_.size(); i++) {
        output.writeString(11, titleLocArgs_.get(i));
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeString(12, getChannelId());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Caches the total in memoizedSerializedSize, where -1 means not yet computed. Later calls
     * return the cached number, so it stays correct only as long as the fields do not change after
     * the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Sums the same fields writeTo emits, under the same bit checks, so the result matches the
      // number of bytes writeTo produces.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getTitle());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getBody());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeStringSize(3, getIcon());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getColor());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(5, getSound());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeStringSize(6, getTag());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeStringSize(7, getClickAction());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeStringSize(8, getBodyLocKey());
      }
      {
        // Adds each element's length prefix plus its UTF-8 bytes, without tags. Example: elements
        // "ab" and "c" give 1 + 2 = 3 and 1 + 1 = 2, so dataSize is 5.
        int dataSize = 0;
        for (int i = 0; i < bodyLocArgs_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(bodyLocArgs_.get(i));
        }
        size += dataSize;
        // Adds one tag byte per element, because tag 74 fits in a single varint byte. For the
        // two-element example above, the list costs 5 + 2 = 7 bytes.
        size += 1 * getBodyLocArgsList().size();
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeStringSize(10, getTitleLocKey());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < titleLocArgs_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(titleLocArgs_.get(i));
        }
        size += dataSize;
        // Tag 90 also fits in one varint byte, so each title argument costs one tag byte on top of
        // its length-prefixed data.
        size += 1 * getTitleLocArgsList().size();
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeStringSize(12, getChannelId());
      }
      // Unknown fields kept from parsing count toward the size, because writeTo writes them back.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parse overloads delegate to GeneratedMessageLite.parseFrom with DEFAULT_INSTANCE as the prototype. They
     * differ only in input type and extension registry.
     */
    public static AndroidNotification parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidNotification parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidNotification parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidNotification parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidNotification parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidNotification parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can sit back to back on one stream.
     */
    public static AndroidNotification parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AndroidNotification parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidNotification parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidNotification parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default instance, so the new builder reports every field unset and
     * both lists empty.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into a fresh builder. Its set singular fields and its
     * list elements are taken over, and the prototype itself is not changed.
     */
    public static Builder newBuilder(AndroidNotification prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Single entry point that GeneratedMessageLite calls for per-type work: creating instances and
     * builders, checking required fields, freezing, merging, parsing and handing out the parser.
     * Any kind of call not listed in the switch throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns a fresh, unfrozen instance with every field at its constructor value. The
        // library uses it as a blank target for copies and parsing.
        case NEW_MUTABLE_INSTANCE: {
          return new AndroidNotification();
        }
        // Caches the verdict in memoizedIsInitialized: 1 means passed, 0 failed, -1 not yet
        // checked. Success is signalled by returning DEFAULT_INSTANCE as a non-null marker, and
        // failure by returning null.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the verdict may be stored. When it is false, the checks run on every
          // call and the cache stays at -1.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // title and body are the required fields, checked in that order. Example: a notification
          // with only body set returns null here, before body is looked at. icon, color and the
          // lists never affect the result.
          if (!hasTitle()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasBody()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Freezes both lists in place. The string fields need no step, because String is
        // immutable. The static block reaches this branch through makeImmutable on the default
        // instance.
        case MAKE_IMMUTABLE: {
          bodyLocArgs_.makeImmutable();
          titleLocArgs_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines this message with other, field by field. For each singular field the visitor
        // receives both values and both has-bits and picks the result, so one routine serves
        // merging as well as the library's other visits.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AndroidNotification other = (AndroidNotification) arg1;
          title_ = visitor.visitString(
              hasTitle(), title_,
              other.hasTitle(), other.title_);
          body_ = visitor.visitString(
              hasBody(), body_,
              other.hasBody(), other.body_);
          icon_ = visitor.visitString(
              hasIcon(), icon_,
              other.hasIcon(), other.icon_);
          color_ = visitor.visitString(
              hasColor(), color_,
              other.hasColor(), other.color_);
          sound_ = visitor.visitString(
              hasSound(), sound_,
              other.hasSound(), other.sound_);
          tag_ = visitor.visitString(
              hasTag(), tag_,
              other.hasTag(), other.tag_);
          clickAction_ = visitor.visitString(
              hasClickAction(), clickAction_,
              other.hasClickAction(), other.clickAction_);
          bodyLocKey_ = visitor.visitString(
              hasBodyLocKey(), bodyLocKey_,
              other.hasBodyLocKey(), other.bodyLocKey_);
          // Lists are visited without has-bits, because a list's presence is only whether it is
          // empty.
          bodyLocArgs_= visitor.visitList(
              bodyLocArgs_, other.bodyLocArgs_);
          titleLocKey_ = visitor.visitString(
              hasTitleLocKey(), titleLocKey_,
              other.hasTitleLocKey(), other.titleLocKey_);
          titleLocArgs_= visitor.visitList(
              titleLocArgs_, other.titleLocArgs_);
          channelId_ = visitor.visitString(
              hasChannelId(), channelId_,
              other.hasChannelId(), other.channelId_);
          // Presence bits are ORed only during a merge, so other visitors leave bitField0_ alone.
          // Example: this has 0x01 (title) and other has 0x03 (title and body), giving 0x03, so
          // body now counts as set.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tag after tag into this message until the input ends or parseUnknownField stops
        // it. A singular field seen twice keeps the later value, and each list tag appends one
        // element. Nothing here resets fields that were set before parsing began.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Each tag is the field number shifted left by three, ORed with the wire type. Every
              // field here is a length-delimited string (type 2), so field 1 arrives as tag 10 and
              // field 12 as tag 98. A tag of 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any tag not listed goes to parseUnknownField, which keeps it in unknownFields.
                  // That includes a known field number sent with another wire type, such as field
                  // 1 as a varint (tag 8). A false return ends this message's loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Sets the bit only after readString succeeds, so a failed read leaves title_ and
                // its bit unchanged.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  title_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  body_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  icon_ = s;
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  color_ = s;
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  sound_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  tag_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  clickAction_ = s;
                  break;
                }
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  bodyLocKey_ = s;
                  break;
                }
                // Tag 74 is field 9 << 3 | 2. Each occurrence is appended, so stream order and
                // duplicates are kept as they are. The list is replaced by mutableCopy first
                // whenever isModifiable() is false, the same as in ensureBodyLocArgsIsMutable.
                case 74: {
                  String s = input.readString();
                  if (!bodyLocArgs_.isModifiable()) {
                    bodyLocArgs_ =
                        mutableCopy(bodyLocArgs_);
                  }
                  bodyLocArgs_.add(s);
                  break;
                }
                case 82: {
                  String s = input.readString();
                  bitField0_ |= 0x00000100;
                  titleLocKey_ = s;
                  break;
                }
                case 90: {
                  String s = input.readString();
                  if (!titleLocArgs_.isModifiable()) {
                    titleLocArgs_ =
                        mutableCopy(titleLocArgs_);
                  }
                  titleLocArgs_.add(s);
                  break;
                }
                case 98: {
                  String s = input.readString();
                  bitField0_ |= 0x00000200;
                  channelId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps the parse error in an unchecked exception after attaching this partly filled
              // message, so the fields read before the failure stay reachable from the error.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // A plain IOException is turned into an InvalidProtocolBufferException carrying the same message text. That way
              // both catch paths wrap the same kind of cause.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached when the MERGE_FROM_STREAM loop ends, because that branch has no return of
        // its own. Control falls through here and returns DEFAULT_INSTANCE, while the parsed
        // values stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Creates the parser lazily with double-checked locking on the class. Because PARSER is
        // volatile, later calls can skip the lock. The second null check inside the lock stops two
        // threads that both saw null from each creating a parser.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (AndroidNotification.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }
    /**
     * Per-instance cache for IS_INITIALIZED. It starts at -1 (unknown) and is set to 0 or 1 only
     * when the caller allows caching.
     */
    private byte memoizedIsInitialized = -1;

    public static AndroidNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once by the GET_PARSER branch. It is volatile so that a thread seeing it non-null also
     * sees the fully built parser.
     */
    private static volatile Parser<AndroidNotification> PARSER;
    private static final AndroidNotification DEFAULT_INSTANCE;
    static {
      AndroidNotification defaultInstance = new AndroidNotification();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * Goes through getParserForType, which ends in the GET_PARSER branch, so this method and that
     * branch share one cached parser.
     */
    public static Parser<AndroidNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Mutable front end for AndroidNotification. Reads go straight to the wrapped instance, and
     * each write first calls copyOnWrite, so a message already returned by build() is not changed
     * by later calls. Every write returns this, so calls can be chained.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AndroidNotification, Builder> implements
        AndroidNotificationOrBuilder {
      /**
       * Starts from the frozen default instance. copyOnWrite swaps in a private copy before the
       * first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasTitle() {
        return instance.hasTitle();
      }
      public String getTitle() {
        return instance.getTitle();
      }
      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * copyOnWrite runs before the null check inside setTitle. A null value still throws, but
       * only after this builder has its own copy.
       */
      public Builder setTitle(
          String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * Clearing also goes through copyOnWrite, so a message built earlier keeps its title.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      public boolean hasBody() {
        return instance.hasBody();
      }
      public String getBody() {
        return instance.getBody();
      }
      public ByteString
          getBodyBytes() {
        return instance.getBodyBytes();
      }
      /**
       * Body is required. A builder that never calls this or setBodyBytes fails the initialization
       * check at build().
       */
      public Builder setBody(
          String value) {
        copyOnWrite();
        instance.setBody(value);
        return this;
      }
      public Builder clearBody() {
        copyOnWrite();
        instance.clearBody();
        return this;
      }
      public Builder setBodyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setBodyBytes(value);
        return this;
      }

      public boolean hasIcon() {
        return instance.hasIcon();
      }
      public String getIcon() {
        return instance.getIcon();
      }
      public ByteString
          getIconBytes() {
        return instance.getIconBytes();
      }
      public Builder setIcon(
          String value) {
        copyOnWrite();
        instance.setIcon(value);
        return this;
      }
      public Builder clearIcon() {
        copyOnWrite();
        instance.clearIcon();
        return this;
      }
      public Builder setIconBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIconBytes(value);
        return this;
      }

      public boolean hasColor() {
        return instance.hasColor();
      }
      public String getColor() {
        return instance.getColor();
      }
      public ByteString
          getColorBytes() {
        return instance.getColorBytes();
      }
      public Builder setColor(
          String value) {
        copyOnWrite();
        instance.setColor(value);
        return this;
      }
      public Builder clearColor() {
        copyOnWrite();
        instance.clearColor();
        return this;
      }
      public Builder setColorBytes(
          ByteString value) {
        copyOnWrite();
        instance.setColorBytes(value);
        return this;
      }

      public boolean hasSound() {
        return instance.hasSound();
      }
      public String getSound() {
        return instance.getSound();
      }
      public ByteString
          getSoundBytes() {
        return instance.getSoundBytes();
      }
      public Builder setSound(
          String value) {
        copyOnWrite();
        instance.setSound(value);
        return this;
      }
      public Builder clearSound() {
        copyOnWrite();
        instance.clearSound();
        return this;
      }
      public Builder setSoundBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSoundBytes(value);
        return this;
      }

      public boolean hasTag() {
        return instance.hasTag();
      }
      public String getTag() {
        return instance.getTag();
      }
      public ByteString
          getTagBytes() {
        return instance.getTagBytes();
      }
      public Builder setTag(
          String value) {
        copyOnWrite();
        instance.setTag(value);
        return this;
      }
      public Builder clearTag() {
        copyOnWrite();
        instance.clearTag();
        return this;
      }
      public Builder setTagBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTagBytes(value);
        return this;
      }

      public boolean hasClickAction() {
        return instance.hasClickAction();
      }
      public String getClickAction() {
        return instance.getClickAction();
      }
      public ByteString
          getClickActionBytes() {
        return instance.getClickActionBytes();
      }
      public Builder setClickAction(
          String value) {
        copyOnWrite();
        instance.setClickAction(value);
        return this;
      }
      public Builder clearClickAction() {
        copyOnWrite();
        instance.clearClickAction();
        return this;
      }
      public Builder setClickActionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setClickActionBytes(value);
        return this;
      }

      public boolean hasBodyLocKey() {
        return instance.hasBodyLocKey();
      }
      public String getBodyLocKey() {
        return instance.getBodyLocKey();
      }
      public ByteString
          getBodyLocKeyBytes() {
        return instance.getBodyLocKeyBytes();
      }
      public Builder setBodyLocKey(
          String value) {
        copyOnWrite();
        instance.setBodyLocKey(value);
        return this;
      }
      public Builder clearBodyLocKey() {
        copyOnWrite();
        instance.clearBodyLocKey();
        return this;
      }
      public Builder setBodyLocKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setBodyLocKeyBytes(value);
        return this;
      }

      /**
       * Wraps the instance's list in an unmodifiable view, so writes must go through the add and
       * set methods, which call copyOnWrite first.
       */
      public List<String>
          getBodyLocArgsList() {
        return Collections.unmodifiableList(
            instance.getBodyLocArgsList());
      }
      public int getBodyLocArgsCount() {
        return instance.getBodyLocArgsCount();
      }
      public String getBodyLocArgs(int index) {
        return instance.getBodyLocArgs(index);
      }
      public ByteString
          getBodyLocArgsBytes(int index) {
        return instance.getBodyLocArgsBytes(index);
      }
      /**
       * The index must be below getBodyLocArgsCount. An out-of-range index throws from the list
       * after copyOnWrite has already run.
       */
      public Builder setBodyLocArgs(
          int index, String value) {
        copyOnWrite();
        instance.setBodyLocArgs(index, value);
        return this;
      }
      public Builder addBodyLocArgs(
          String value) {
        copyOnWrite();
        instance.addBodyLocArgs(value);
        return this;
      }
      /**
       * Appends every value of the iterable after the current elements, keeping their iteration
       * order.
       */
      public Builder addAllBodyLocArgs(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllBodyLocArgs(values);
        return this;
      }
      /**
       * Leaves the field as the shared empty list. It is copied again only on the next add.
       */
      public Builder clearBodyLocArgs() {
        copyOnWrite();
        instance.clearBodyLocArgs();
        return this;
      }
      public Builder addBodyLocArgsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addBodyLocArgsBytes(value);
        return this;
      }

      public boolean hasTitleLocKey() {
        return instance.hasTitleLocKey();
      }
      public String getTitleLocKey() {
        return instance.getTitleLocKey();
      }
      public ByteString
          getTitleLocKeyBytes() {
        return instance.getTitleLocKeyBytes();
      }
      public Builder setTitleLocKey(
          String value) {
        copyOnWrite();
        instance.setTitleLocKey(value);
        return this;
      }
      public Builder clearTitleLocKey() {
        copyOnWrite();
        instance.clearTitleLocKey();
        return this;
      }
      public Builder setTitleLocKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleLocKeyBytes(value);
        return this;
      }

      /**
       * Wraps the title argument list in the same unmodifiable view that getBodyLocArgsList uses.
       */
      public List<String>
          getTitleLocArgsList() {
        return Collections.unmodifiableList(
            instance.getTitleLocArgsList());
      }
      public int getTitleLocArgsCount() {
        return instance.getTitleLocArgsCount();
      }
      public String getTitleLocArgs(int index) {
        return instance.getTitleLocArgs(index);
      }
      public ByteString
          getTitleLocArgsBytes(int index) {
        return instance.getTitleLocArgsBytes(index);
      }
      public Builder setTitleLocArgs(
          int index, String value) {
        copyOnWrite();
        instance.setTitleLocArgs(index, value);
        return this;
      }
      public Builder addTitleLocArgs(
          String value) {
        copyOnWrite();
        instance.addTitleLocArgs(value);
        return this;
      }
      public Builder addAllTitleLocArgs(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllTitleLocArgs(values);
        return this;
      }
      public Builder clearTitleLocArgs() {
        copyOnWrite();
        instance.clearTitleLocArgs();
        return this;
      }
      public Builder addTitleLocArgsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addTitleLocArgsBytes(value);
        return this;
      }

      public boolean hasChannelId() {
        return instance.hasChannelId();
      }
      public String getChannelId() {
        return instance.getChannelId();
      }
      public ByteString
          getChannelIdBytes() {
        return instance.getChannelIdBytes();
      }
      /**
       * Sets the optional field 12 and its bit 0x200. clearChannelId below drops both.
       */
      public Builder setChannelId(
          String value) {
        copyOnWrite();
        instance.setChannelId(value);
        return this;
      }
      public Builder clearChannelId() {
        copyOnWrite();
        instance.clearChannelId();
        return this;
      }
      public Builder setChannelIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setChannelIdBytes(value);
        return this;
      }

    }
  }

  /**
   * Read side shared by AndroidConfig and its Builder: an enum priority and a string collapse key,
   * each with a has method.
   */
  public interface AndroidConfigOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasPriority();
    AndroidConfig.MessagePriority getPriority();
    boolean hasCollapseKey();
    String getCollapseKey();
    ByteString
        getCollapseKeyBytes();
  }

  /**
   * Delivery settings with two optional fields: an enum priority (field 1) and a collapse key
   * string (field 2). There are no required fields, so its IS_INITIALIZED branch reports success
   * on every call, and neither LegacySchema nor the root checks it.
   */
  public static final class AndroidConfig extends
      GeneratedMessageLite<
          AndroidConfig, AndroidConfig.Builder> implements
      AndroidConfigOrBuilder {
    /**
     * priority_ holds the enum's number, not the constant. 0 is NORMAL, so an unset priority reads
     * as NORMAL.
     */
    private AndroidConfig() {
      priority_ = 0;
      collapseKey_ = "";
    }
    /**
     * Each constant carries its wire number: NORMAL 0 and HIGH 1. The number, not the ordinal, is
     * what gets stored and written.
     */
    public enum MessagePriority
        implements Internal.EnumLite {
      NORMAL(0),
      HIGH(1),
      ;

      public static final int NORMAL_VALUE = 0;
      public static final int HIGH_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * Alias of forNumber for callers that look up by number. It does not throw for unknown
       * numbers; it returns null, as forNumber does.
       */
      @Deprecated
      public static MessagePriority valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant and returns null for any other number, such as 2 or -1.
       * Callers use the null to spot values this enum does not know.
       */
      public static MessagePriority forNumber(int value) {
        switch (value) {
          case 0: return NORMAL;
          case 1: return HIGH;
          default: return null;
        }
      }

      /**
       * Exposes the lookup map the library uses for enum fields. It resolves numbers through
       * forNumber, so both give the same answers.
       */
      public static Internal.EnumLiteMap<MessagePriority>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          MessagePriority> internalValueMap =
            new Internal.EnumLiteMap<MessagePriority>() {
              public MessagePriority findValueByNumber(int number) {
                return MessagePriority.forNumber(number);
              }
            };

      private final int value;

      private MessagePriority(int value) {
        this.value = value;
      }
    }

    /**
     * Presence bits: 0x01 for priority and 0x02 for collapseKey.
     */
    private int bitField0_;
    public static final int PRIORITY_FIELD_NUMBER = 1;
    private int priority_;
    public boolean hasPriority() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Converts the stored number back to a constant and falls back to NORMAL when forNumber
     * returns null, so the caller gets a constant rather than null.
     */
    public AndroidConfig.MessagePriority getPriority() {
      AndroidConfig.MessagePriority result = AndroidConfig.MessagePriority.forNumber(priority_);
      return result == null ? AndroidConfig.MessagePriority.NORMAL : result;
    }
    /**
     * Stores value.getNumber() and sets bit 0x01. From then on, writeTo emits the number even when
     * it is 0 (NORMAL).
     */
    private void setPriority(AndroidConfig.MessagePriority value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      priority_ = value.getNumber();
    }
    /**
     * Drops the bit and resets the number to 0, so getPriority returns NORMAL again and writeTo
     * skips field 1.
     */
    private void clearPriority() {
      bitField0_ = (bitField0_ & ~0x00000001);
      priority_ = 0;
    }

    /**
     * Field 2 uses bit 0x02 and wire tag 18 (2 << 3 | 2).
     */
    public static final int COLLAPSE_KEY_FIELD_NUMBER = 2;
    private String collapseKey_;
    public boolean hasCollapseKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getCollapseKey() {
      return collapseKey_;
    }
    public ByteString
        getCollapseKeyBytes() {
      return ByteString.copyFromUtf8(collapseKey_);
    }
    private void setCollapseKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      collapseKey_ = value;
    }
    private void clearCollapseKey() {
      bitField0_ = (bitField0_ & ~0x00000002);
      collapseKey_ = getDefaultInstance().getCollapseKey();
    }
    private void setCollapseKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      collapseKey_ = value.toStringUtf8();
    }

    /**
     * Writes priority as a varint under field 1 and the collapse key as a length-delimited string
     * under field 2, each only when its bit is set. It then writes the unknown fields, which is
     * where priority numbers not recognised during parsing are kept.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, priority_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getCollapseKey());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Both known priority numbers encode in one varint byte, so a set priority costs 2 bytes:
        // tag 8 plus the value.
        size += CodedOutputStream
          .computeEnumSize(1, priority_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getCollapseKey());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static AndroidConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidConfig parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AndroidConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder on the frozen default, with priority unset (reading NORMAL) and
     * collapseKey "".
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AndroidConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AndroidConfig();
        }
        // Nothing is required here, so the check returns DEFAULT_INSTANCE without reading arg0 or
        // caching anything.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There are no lists to freeze; both fields are immutable values.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AndroidConfig other = (AndroidConfig) arg1;
          // The priority is visited as a plain int, so a merge works on the stored number rather
          // than the enum constant.
          priority_ = visitor.visitInt(
              hasPriority(), priority_,
              other.hasPriority(), other.priority_);
          collapseKey_ = visitor.visitString(
              hasCollapseKey(), collapseKey_,
              other.hasCollapseKey(), other.collapseKey_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parses field 1 as an enum varint and field 2 as a string until the input ends.
        // Everything else goes to parseUnknownField.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint). A number forNumber does not know is
                // not stored in priority_; mergeVarintField keeps it among the unknown fields
                // instead. hasPriority then stays false and getPriority reads NORMAL, while
                // writeTo still writes the number back. Example: raw 5 stays unknown, and raw 1
                // sets HIGH with bit 0x01.
                case 8: {
                  int rawValue = input.readEnum();
                  if (AndroidConfig.MessagePriority.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    priority_ = rawValue;
                  }
                  break;
                }
                // Tag 18 is field 2 as a length-delimited string. A later occurrence replaces an
                // earlier one.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  collapseKey_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached when the MERGE_FROM_STREAM loop above finishes, since that branch falls
        // through without returning.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one shared parser per class under the class lock, then reads it without
        // locking once it is set.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (AndroidConfig.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static AndroidConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AndroidConfig> PARSER;
    private static final AndroidConfig DEFAULT_INSTANCE;
    static {
      // Freezes the default before storing it, so every AndroidConfig builder starts from an
      // instance nobody can change.
      AndroidConfig defaultInstance = new AndroidConfig();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static Parser<AndroidConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for AndroidConfig. Each write calls copyOnWrite and then the message's private
     * setter, so messages built earlier are not affected.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AndroidConfig, Builder> implements
        AndroidConfigOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasPriority() {
        return instance.hasPriority();
      }
      public AndroidConfig.MessagePriority getPriority() {
        return instance.getPriority();
      }
      /**
       * copyOnWrite runs first, then setPriority throws for null, leaving the copy's priority as
       * it was.
       */
      public Builder setPriority(AndroidConfig.MessagePriority value) {
        copyOnWrite();
        instance.setPriority(value);
        return this;
      }
      public Builder clearPriority() {
        copyOnWrite();
        instance.clearPriority();
        return this;
      }

      public boolean hasCollapseKey() {
        return instance.hasCollapseKey();
      }
      public String getCollapseKey() {
        return instance.getCollapseKey();
      }
      public ByteString
          getCollapseKeyBytes() {
        return instance.getCollapseKeyBytes();
      }
      public Builder setCollapseKey(
          String value) {
        copyOnWrite();
        instance.setCollapseKey(value);
        return this;
      }
      public Builder clearCollapseKey() {
        copyOnWrite();
        instance.clearCollapseKey();
        return this;
      }
      public Builder setCollapseKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCollapseKeyBytes(value);
        return this;
      }

    }
  }

  /**
   * Read side shared by AndroidCustomData and its Builder. The three nested parts return a message
   * (the type's default when unset), and the two strings have String and ByteString getters.
   */
  public interface AndroidCustomDataOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasBatchId();
    String getBatchId();
    ByteString
        getBatchIdBytes();
    boolean hasContent();
    AndroidCustomData.Content getContent();
    boolean hasAction();
    AndroidCustomData.Action getAction();
    boolean hasShow();
    AndroidCustomData.ShowConfig getShow();
    boolean hasExtension();
    String getExtension();
    ByteString
        getExtensionBytes();
  }

  /**
   * Custom payload with a required batch id (field 1), three optional nested messages (Content
   * field 2, Action field 3, ShowConfig field 4) and an optional extension string (field 5).
   * Nested fields stay null until set, and their getters substitute each type's default instance.
   * IS_INITIALIZED requires batchId and, when an Action is present, that Action's own required
   * type.
   */
  public static final class AndroidCustomData extends
      GeneratedMessageLite<
          AndroidCustomData, AndroidCustomData.Builder> implements
      AndroidCustomDataOrBuilder {
    /**
     * Only the two strings are given values. The message fields stay null, and hasContent,
     * hasAction and hasShow report false until a setter or the parser sets their bits.
     */
    private AndroidCustomData() {
      batchId_ = "";
      extension_ = "";
    }
    /**
     * Read side of Content: a single large-image string with its presence check.
     */
    public interface ContentOrBuilder extends
        MessageLiteOrBuilder {
      boolean hasLargeImage();
      String getLargeImage();
      ByteString
          getLargeImageBytes();
    }

    /**
     * Nested message holding one optional string (field 1). It has no required fields, so it never
     * makes an AndroidCustomData fail its check.
     */
    public static final class Content extends
        GeneratedMessageLite<
            Content, Content.Builder> implements
        ContentOrBuilder {
      private Content() {
        largeImage_ = "";
      }
      /**
       * Bit 0x01 is the only presence bit, for largeImage.
       */
      private int bitField0_;
      public static final int LARGE_IMAGE_FIELD_NUMBER = 1;
      private String largeImage_;
      public boolean hasLargeImage() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getLargeImage() {
        return largeImage_;
      }
      public ByteString
          getLargeImageBytes() {
        return ByteString.copyFromUtf8(largeImage_);
      }
      /**
       * Rejects null before touching the bit, then stores the value and sets 0x01.
       */
      private void setLargeImage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        largeImage_ = value;
      }
      /**
       * Resets to the default's "" and clears the bit, so writeTo again emits nothing but unknown
       * fields.
       */
      private void clearLargeImage() {
        bitField0_ = (bitField0_ & ~0x00000001);
        largeImage_ = getDefaultInstance().getLargeImage();
      }
      private void setLargeImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        largeImage_ = value.toStringUtf8();
      }

      /**
       * Writes field 1 only when its bit is set, then any unknown fields kept from parsing.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getLargeImage());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Example: largeImage "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5, and the result
       * is cached in memoizedSerializedSize.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeStringSize(1, getLargeImage());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Content parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Content parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Content parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Content parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Content parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Content parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Content parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Content parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Content parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Content parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Returns a builder whose instance is the frozen default, copied on the first write.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(Content prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Per-type dispatch for Content, like the other messages: instance and builder creation, a
       * check that needs nothing, visiting, parsing and the cached parser.
       */
      @Override
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Content();
          }
          // Content has no required fields, so this returns DEFAULT_INSTANCE without caching
          // anything.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // Holds only a String, so there is nothing to freeze.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            Content other = (Content) arg1;
            // Merge and other visits combine largeImage using both messages' presence bits.
            largeImage_ = visitor.visitString(
                hasLargeImage(), largeImage_,
                other.hasLargeImage(), other.largeImage_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          // Reads tags until the end of input. Only tag 10 (field 1, length-delimited) is
          // recognised, and everything else goes to parseUnknownField.
          case MERGE_FROM_STREAM: {
            CodedInputStream input =
                (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // A repeated field-1 record replaces the earlier value, and the bit is set after
                  // the read succeeds.
                  case 10: {
                    String s = input.readString();
                    bitField0_ |= 0x00000001;
                    largeImage_ = s;
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // Also reached when the parse loop above ends, since MERGE_FROM_STREAM falls through
          // without returning.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          // Creates one DefaultInstanceBasedParser per class under the class lock, checking PARSER
          // again inside so only one is stored.
          case GET_PARSER: {
            if (PARSER == null) {    synchronized (Content.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static Content getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Content> PARSER;
      private static final Content DEFAULT_INSTANCE;
      static {
        // Built and frozen before publication, so Content builders and the parser start from an
        // unchanging prototype.
        Content defaultInstance = new Content();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
      }

      public static Parser<Content> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Builder for Content. Reads go to the instance, and writes call copyOnWrite first and
       * return this for chaining.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            Content, Builder> implements
          ContentOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public boolean hasLargeImage() {
          return instance.hasLargeImage();
        }
        public String getLargeImage() {
          return instance.getLargeImage();
        }
        public ByteString
            getLargeImageBytes() {
          return instance.getLargeImageBytes();
        }
        public Builder setLargeImage(
            String value) {
          copyOnWrite();
          instance.setLargeImage(value);
          return this;
        }
        public Builder clearLargeImage() {
          copyOnWrite();
          instance.clearLargeImage();
          return this;
        }
        public Builder setLargeImageBytes(
            ByteString value) {
          copyOnWrite();
          instance.setLargeImageBytes(value);
          return this;
        }

      }
    }

    /**
     * Read side of Action: an enum action type and a URL string, each with a has method.
     */
    public interface ActionOrBuilder extends
        MessageLiteOrBuilder {
      boolean hasActionType();
      AndroidCustomData.Action.ActionType getActionType();
      boolean hasActionUrl();
      String getActionUrl();
      ByteString
          getActionUrlBytes();
    }

    /**
     * Nested message with a required enum type (field 1) and an optional URL string (field 2).
     * AndroidCustomData's check calls into this one whenever an Action is present.
     */
    public static final class Action extends
        GeneratedMessageLite<
            Action, Action.Builder> implements
        ActionOrBuilder {
      /**
       * actionType_ holds a wire number; 0 reads back as CUSTOM_TAB until a type is set.
       */
      private Action() {
        actionType_ = 0;
        actionUrl_ = "";
      }
      /**
       * Seven constants numbered 0 to 6. Each constant's own number, not its ordinal, is what gets
       * stored and written.
       */
      public enum ActionType
          implements Internal.EnumLite {
        CUSTOM_TAB(0),
        WEBVIEW(1),
        DEEPLINK(2),
        STORE_LINK(3),
        PKG_NAME(4),
        BROWSER(5),
        OTHER(6),
        ;

        public static final int CUSTOM_TAB_VALUE = 0;
        public static final int WEBVIEW_VALUE = 1;
        public static final int DEEPLINK_VALUE = 2;
        public static final int STORE_LINK_VALUE = 3;
        public static final int PKG_NAME_VALUE = 4;
        public static final int BROWSER_VALUE = 5;
        public static final int OTHER_VALUE = 6;


        public final int getNumber() {
          return value;
        }

        @Deprecated
        public static ActionType valueOf(int value) {
          return forNumber(value);
        }

        /**
         * Maps 0 to 6 onto the constants and returns null for anything else, such as 7. The parser
         * relies on the null to route unknown numbers away from actionType_.
         */
        public static ActionType forNumber(int value) {
          switch (value) {
            case 0: return CUSTOM_TAB;
            case 1: return WEBVIEW;
            case 2: return DEEPLINK;
            case 3: return STORE_LINK;
            case 4: return PKG_NAME;
            case 5: return BROWSER;
            case 6: return OTHER;
            default: return null;
          }
        }

        /**
         * Library lookup map; it resolves through forNumber, so both agree on every number.
         */
        public static Internal.EnumLiteMap<ActionType>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
            ActionType> internalValueMap =
              new Internal.EnumLiteMap<ActionType>() {
                public ActionType findValueByNumber(int number) {
                  return ActionType.forNumber(number);
                }
              };

        private final int value;

        private ActionType(int value) {
          this.value = value;
        }
      }

      /**
       * Bit 0x01 marks actionType and 0x02 marks actionUrl.
       */
      private int bitField0_;
      public static final int ACTION_TYPE_FIELD_NUMBER = 1;
      private int actionType_;
      public boolean hasActionType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Falls back to CUSTOM_TAB when the stored number is unknown, so the caller never has to
       * handle a null from this getter.
       */
      public AndroidCustomData.Action.ActionType getActionType() {
        AndroidCustomData.Action.ActionType result = AndroidCustomData.Action.ActionType.forNumber(actionType_);
        return result == null ? AndroidCustomData.Action.ActionType.CUSTOM_TAB : result;
      }
      /**
       * Stores the constant's number and sets bit 0x01, which is what IS_INITIALIZED looks for.
       * Null throws before either changes.
       */
      private void setActionType(AndroidCustomData.Action.ActionType value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        actionType_ = value.getNumber();
      }
      /**
       * Clears the required bit, so a message built after this call fails IS_INITIALIZED.
       */
      private void clearActionType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        actionType_ = 0;
      }

      /**
       * Field 2 uses bit 0x02 and wire tag 18 (2 << 3 | 2). It is optional.
       */
      public static final int ACTION_URL_FIELD_NUMBER = 2;
      private String actionUrl_;
      public boolean hasActionUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getActionUrl() {
        return actionUrl_;
      }
      public ByteString
          getActionUrlBytes() {
        return ByteString.copyFromUtf8(actionUrl_);
      }
      private void setActionUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        actionUrl_ = value;
      }
      private void clearActionUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        actionUrl_ = getDefaultInstance().getActionUrl();
      }
      private void setActionUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        actionUrl_ = value.toStringUtf8();
      }

      /**
       * Writes the type as a varint under field 1 and the URL as a string under field 2, each only
       * when its bit is set.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeEnum(1, actionType_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeString(2, getActionUrl());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Example: type WEBVIEW (1) and URL "ab" give 2 bytes for the enum (tag 8 plus 1) and 4
       * bytes for the string (tag, length, two bytes), 6 in total.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeEnumSize(1, actionType_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeStringSize(2, getActionUrl());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Action parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Action parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Action parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Action parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Action parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Action parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Action parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Action parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Action parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Action parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * A fresh builder has no action type, so build() on it fails until setActionType is called.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(Action prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Action();
          }
          // Only actionType is required. Example: an Action with a URL but no type returns null
          // here, and through AndroidCustomData's check that fails the enclosing message too.
          case IS_INITIALIZED: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
            if (!hasActionType()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            if (shouldMemoize) {
              memoizedIsInitialized = 1;
            }
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            Action other = (Action) arg1;
            // The type is visited as a plain int, together with both presence flags.
            actionType_ = visitor.visitInt(
                hasActionType(), actionType_,
                other.hasActionType(), other.actionType_);
            actionUrl_ = visitor.visitString(
                hasActionUrl(), actionUrl_,
                other.hasActionUrl(), other.actionUrl_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input =
                (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 8 is field 1 as a varint. A number outside 0 to 6, such as 9, goes to the
                  // unknown fields and leaves bit 0x01 unset. An Action whose only type on the
                  // wire is unknown therefore still fails IS_INITIALIZED, even though the bytes
                  // are kept for writeTo.
                  case 8: {
                    int rawValue = input.readEnum();
                    if (AndroidCustomData.Action.ActionType.forNumber(rawValue) == null) {
                      super.mergeVarintField(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      actionType_ = rawValue;
                    }
                    break;
                  }
                  // Tag 18 is the URL. A later occurrence replaces an earlier one.
                  case 18: {
                    String s = input.readString();
                    bitField0_ |= 0x00000002;
                    actionUrl_ = s;
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // Also reached when the parse loop ends, because MERGE_FROM_STREAM falls through into
          // this branch.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Lazily creates the shared parser under the class lock; PARSER is volatile, so
            // readers outside the lock see a complete object.
            if (PARSER == null) {    synchronized (Action.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
      }
      private byte memoizedIsInitialized = -1;

      public static Action getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Action> PARSER;
      private static final Action DEFAULT_INSTANCE;
      static {
        // Frozen before it is stored, so every Action builder and parse starts from an unchanging
        // default.
        Action defaultInstance = new Action();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
      }

      public static Parser<Action> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Builder for Action. Writes call copyOnWrite before the message's private setters, and
       * build() applies the required-type check.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            Action, Builder> implements
          ActionOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public boolean hasActionType() {
          return instance.hasActionType();
        }
        public AndroidCustomData.Action.ActionType getActionType() {
          return instance.getActionType();
        }
        /**
         * Setting the type is what lets build() succeed; copyOnWrite runs before the null check
         * inside setActionType.
         */
        public Builder setActionType(AndroidCustomData.Action.ActionType value) {
          copyOnWrite();
          instance.setActionType(value);
          return this;
        }
        public Builder clearActionType() {
          copyOnWrite();
          instance.clearActionType();
          return this;
        }

        public boolean hasActionUrl() {
          return instance.hasActionUrl();
        }
        public String getActionUrl() {
          return instance.getActionUrl();
        }
        public ByteString
            getActionUrlBytes() {
          return instance.getActionUrlBytes();
        }
        public Builder setActionUrl(
            String value) {
          copyOnWrite();
          instance.setActionUrl(value);
          return this;
        }
        public Builder clearActionUrl() {
          copyOnWrite();
          instance.clearActionUrl();
          return this;
        }
        public Builder setActionUrlBytes(
            ByteString value) {
          copyOnWrite();
          instance.setActionUrlBytes(value);
          return this;
        }

      }
    }

    /**
     * Read side of ShowConfig: two boolean flags, each with a has method to tell an explicit false
     * from unset.
     */
    public interface ShowConfigOrBuilder extends
        MessageLiteOrBuilder {
      boolean hasNotShowAlive();
      boolean getNotShowAlive();
      boolean hasOnlyShowIcon();
      boolean getOnlyShowIcon();
    }

    /**
     * Nested message with two optional booleans (fields 1 and 2) and no required fields.
     */
    public static final class ShowConfig extends
        GeneratedMessageLite<
            ShowConfig, ShowConfig.Builder> implements
        ShowConfigOrBuilder {
      /**
       * Nothing to initialise: both booleans start false and both bits start clear.
       */
      private ShowConfig() {
      }
      /**
       * Bit 0x01 marks notShowAlive and 0x02 marks onlyShowIcon.
       */
      private int bitField0_;
      public static final int NOT_SHOW_ALIVE_FIELD_NUMBER = 1;
      private boolean notShowAlive_;
      public boolean hasNotShowAlive() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public boolean getNotShowAlive() {
        return notShowAlive_;
      }
      /**
       * Takes a primitive, so there is no null check. Setting false still sets the bit, and
       * writeTo then emits an explicit false.
       */
      private void setNotShowAlive(boolean value) {
        bitField0_ |= 0x00000001;
        notShowAlive_ = value;
      }
      /**
       * Clears the bit and resets to false, so the field is again left out of writeTo.
       */
      private void clearNotShowAlive() {
        bitField0_ = (bitField0_ & ~0x00000001);
        notShowAlive_ = false;
      }

      public static final int ONLY_SHOW_ICON_FIELD_NUMBER = 2;
      private boolean onlyShowIcon_;
      public boolean hasOnlyShowIcon() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getOnlyShowIcon() {
        return onlyShowIcon_;
      }
      private void setOnlyShowIcon(boolean value) {
        bitField0_ |= 0x00000002;
        onlyShowIcon_ = value;
      }
      private void clearOnlyShowIcon() {
        bitField0_ = (bitField0_ & ~0x00000002);
        onlyShowIcon_ = false;
      }

      /**
       * Each flag is written only when its bit is set, whatever its value.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBool(1, notShowAlive_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, onlyShowIcon_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Each set flag costs 2 bytes (one tag byte, one value byte), so with both set the size is 4
       * plus any unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeBoolSize(1, notShowAlive_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeBoolSize(2, onlyShowIcon_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static ShowConfig parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ShowConfig parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ShowConfig parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ShowConfig parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ShowConfig parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ShowConfig parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ShowConfig parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ShowConfig parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ShowConfig parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ShowConfig parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(ShowConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ShowConfig();
          }
          // No required fields, so the check reports success on every call.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            ShowConfig other = (ShowConfig) arg1;
            // Booleans are combined by the visitor using both messages' presence bits.
            notShowAlive_ = visitor.visitBoolean(
                hasNotShowAlive(), notShowAlive_,
                other.hasNotShowAlive(), other.notShowAlive_);
            onlyShowIcon_ = visitor.visitBoolean(
                hasOnlyShowIcon(), onlyShowIcon_,
                other.hasOnlyShowIcon(), other.onlyShowIcon_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input =
                (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 8 is field 1 as a varint; a later occurrence overwrites the earlier value.
                  case 8: {
                    bitField0_ |= 0x00000001;
                    notShowAlive_ = input.readBool();
                    break;
                  }
                  // Tag 16 (2 << 3 | 0) is field 2 as a varint.
                  case 16: {
                    bitField0_ |= 0x00000002;
                    onlyShowIcon_ = input.readBool();
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // Also reached when the MERGE_FROM_STREAM loop finishes, because that branch falls
          // through.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Single lazily created parser, guarded by the class lock and re-checked inside it.
            if (PARSER == null) {    synchronized (ShowConfig.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static ShowConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<ShowConfig> PARSER;
      private static final ShowConfig DEFAULT_INSTANCE;
      static {
        // Built and frozen before it is stored as the prototype for ShowConfig builders and
        // parsing.
        ShowConfig defaultInstance = new ShowConfig();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
      }

      public static Parser<ShowConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Builder for ShowConfig. Each setter and clear calls copyOnWrite first and returns this.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            ShowConfig, Builder> implements
          ShowConfigOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public boolean hasNotShowAlive() {
          return instance.hasNotShowAlive();
        }
        public boolean getNotShowAlive() {
          return instance.getNotShowAlive();
        }
        /**
         * Setting either value marks the field present, as the message's setter sets its bit
         * unconditionally.
         */
        public Builder setNotShowAlive(boolean value) {
          copyOnWrite();
          instance.setNotShowAlive(value);
          return this;
        }
        public Builder clearNotShowAlive() {
          copyOnWrite();
          instance.clearNotShowAlive();
          return this;
        }

        public boolean hasOnlyShowIcon() {
          return instance.hasOnlyShowIcon();
        }
        public boolean getOnlyShowIcon() {
          return instance.getOnlyShowIcon();
        }
        public Builder setOnlyShowIcon(boolean value) {
          copyOnWrite();
          instance.setOnlyShowIcon(value);
          return this;
        }
        public Builder clearOnlyShowIcon() {
          copyOnWrite();
          instance.clearOnlyShowIcon();
          return this;
        }

      }
    }

    /**
     * Bits: 0x01 batchId, 0x02 content, 0x04 action, 0x08 show, 0x10 extension.
     */
    private int bitField0_;
    public static final int BATCH_ID_FIELD_NUMBER = 1;
    private String batchId_;
    /**
     * Presence of the required batch id. IS_INITIALIZED fails the whole message while this is
     * false.
     */
    public boolean hasBatchId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getBatchId() {
      return batchId_;
    }
    public ByteString
        getBatchIdBytes() {
      return ByteString.copyFromUtf8(batchId_);
    }
    private void setBatchId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      batchId_ = value;
    }
    private void clearBatchId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      batchId_ = getDefaultInstance().getBatchId();
    }
    private void setBatchIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      batchId_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    private AndroidCustomData.Content content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns Content's default instance while the field is null, so callers get an empty Content
     * rather than null. hasContent is the only way to tell unset from set-to-empty.
     */
    public AndroidCustomData.Content getContent() {
      return content_ == null ? AndroidCustomData.Content.getDefaultInstance() : content_;
    }
    /**
     * Rejects null, then stores the value and sets bit 0x02. The Content is held as given, not
     * copied.
     */
    private void setContent(AndroidCustomData.Content value) {
      if (value == null) {
    throw new NullPointerException();
  }
      content_ = value;
  bitField0_ |= 0x00000002;
    }
    /**
     * Calls build() on the given builder, so it runs Content's initialization check before storing
     * the result and setting the bit.
     */
    private void setContent(
                AndroidCustomData.Content.Builder builderForValue) {
      content_ = builderForValue.build();
  bitField0_ |= 0x00000002;
    }
    /**
     * When the current value is null or the default instance, the new value replaces it. Otherwise
     * the two are merged through a builder, with the new value's set fields winning. Example:
     * current largeImage "a" merged with largeImage "b" gives "b". buildPartial skips any
     * initialization check.
     */
    private void mergeContent(AndroidCustomData.Content value) {
      if (content_ != null &&
          content_ != AndroidCustomData.Content.getDefaultInstance()) {
        content_ =
          AndroidCustomData.Content.newBuilder(content_).mergeFrom(value).buildPartial();
      } else {
        content_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * Resets the field to null and clears bit 0x02, so getContent falls back to the default
     * instance again.
     */
    private void clearContent() {  content_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int ACTION_FIELD_NUMBER = 3;
    private AndroidCustomData.Action action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns Action's default when unset. That default has no type, but IS_INITIALIZED checks the
     * Action only when bit 0x04 is set.
     */
    public AndroidCustomData.Action getAction() {
      return action_ == null ? AndroidCustomData.Action.getDefaultInstance() : action_;
    }
    private void setAction(AndroidCustomData.Action value) {
      if (value == null) {
    throw new NullPointerException();
  }
      action_ = value;
  bitField0_ |= 0x00000004;
    }
    /**
     * build() applies Action's required-type check. A builder without setActionType throws here,
     * after the caller's copyOnWrite has already run.
     */
    private void setAction(
                AndroidCustomData.Action.Builder builderForValue) {
      action_ = builderForValue.build();
  bitField0_ |= 0x00000004;
    }
    /**
     * Merges through buildPartial, so the result may lack an action type. That is caught later by
     * this message's IS_INITIALIZED rather than here.
     */
    private void mergeAction(AndroidCustomData.Action value) {
      if (action_ != null &&
          action_ != AndroidCustomData.Action.getDefaultInstance()) {
        action_ =
          AndroidCustomData.Action.newBuilder(action_).mergeFrom(value).buildPartial();
      } else {
        action_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearAction() {  action_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int SHOW_FIELD_NUMBER = 4;
    private AndroidCustomData.ShowConfig show_;
    public boolean hasShow() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Falls back to ShowConfig's default, where both flags read false and both has methods report
     * false.
     */
    public AndroidCustomData.ShowConfig getShow() {
      return show_ == null ? AndroidCustomData.ShowConfig.getDefaultInstance() : show_;
    }
    private void setShow(AndroidCustomData.ShowConfig value) {
      if (value == null) {
    throw new NullPointerException();
  }
      show_ = value;
  bitField0_ |= 0x00000008;
    }
    private void setShow(
                AndroidCustomData.ShowConfig.Builder builderForValue) {
      show_ = builderForValue.build();
  bitField0_ |= 0x00000008;
    }
    /**
     * Same merge rule as mergeContent and mergeAction: replace when current is null or the
     * default, otherwise merge with the new value's set flags winning.
     */
    private void mergeShow(AndroidCustomData.ShowConfig value) {
      if (show_ != null &&
          show_ != AndroidCustomData.ShowConfig.getDefaultInstance()) {
        show_ =
          AndroidCustomData.ShowConfig.newBuilder(show_).mergeFrom(value).buildPartial();
      } else {
        show_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    private void clearShow() {  show_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    /**
     * Field 5 uses bit 0x10 and wire tag 42 (5 << 3 | 2).
     */
    public static final int EXTENSION_FIELD_NUMBER = 5;
    private String extension_;
    public boolean hasExtension() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getExtension() {
      return extension_;
    }
    public ByteString
        getExtensionBytes() {
      return ByteString.copyFromUtf8(extension_);
    }
    private void setExtension(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      extension_ = value;
    }
    private void clearExtension() {
      bitField0_ = (bitField0_ & ~0x00000010);
      extension_ = getDefaultInstance().getExtension();
    }
    private void setExtensionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      extension_ = value.toStringUtf8();
    }

    /**
     * Nested messages are written length-delimited under their field numbers, each only when its
     * bit is set. The getters here return the stored message because the bit implies a value was
     * set.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getBatchId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, getContent());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getAction());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getShow());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getExtension());
      }
      unknownFields.writeTo(output);
    }

    /**
     * computeMessageSize adds a tag byte and a length prefix to the nested size. Example: a
     * Content whose size is 5 costs 1 + 1 + 5 = 7 bytes under field 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getBatchId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, getContent());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, getAction());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, getShow());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(5, getExtension());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static AndroidCustomData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidCustomData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidCustomData parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidCustomData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AndroidCustomData parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidCustomData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidCustomData parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AndroidCustomData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidCustomData parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AndroidCustomData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder with no batch id, so build() fails until setBatchId or setBatchIdBytes is
     * called.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AndroidCustomData prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AndroidCustomData();
        }
        // Checks the required batchId first, then the nested Action only if bit 0x04 is set.
        // Content and ShowConfig are not checked, since they have no required fields. Example:
        // batchId "b1" plus an Action without a type returns null.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasBatchId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (hasAction()) {
            if (!getAction().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Nothing is frozen here; the nested messages are held as given.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AndroidCustomData other = (AndroidCustomData) arg1;
          batchId_ = visitor.visitString(
              hasBatchId(), batchId_,
              other.hasBatchId(), other.batchId_);
          // Message fields are visited by reference and null-ness, without presence bits; their
          // bits come from the OR below during a merge.
          content_ = visitor.visitMessage(content_, other.content_);
          action_ = visitor.visitMessage(action_, other.action_);
          show_ = visitor.visitMessage(show_, other.show_);
          extension_ = visitor.visitString(
              hasExtension(), extension_,
              other.hasExtension(), other.extension_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parses the batch id, three nested messages and the extension string until the end of
        // input, sending any other tag to parseUnknownField.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1, the batch id; a later record replaces an earlier one.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  batchId_ = s;
                  break;
                }
                // If field 2 was already set, the new occurrence is parsed on its own and then
                // merged on top of the existing Content with buildPartial, so repeated occurrences
                // combine field by field instead of the last one replacing the first.
                case 18: {
                  AndroidCustomData.Content.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    subBuilder = content_.toBuilder();
                  }
                  content_ = input.readMessage(AndroidCustomData.Content.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(content_);
                    content_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // Same combine rule for Action. Example: one record setting type WEBVIEW and a
                // later one setting only URL "x" leave both set. buildPartial lets an Action
                // without a type through to IS_INITIALIZED.
                case 26: {
                  AndroidCustomData.Action.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = action_.toBuilder();
                  }
                  action_ = input.readMessage(AndroidCustomData.Action.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(action_);
                    action_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Tag 34 is field 4. Repeated ShowConfig records merge, so flags set in an earlier
                // record survive unless a later record sets them again.
                case 34: {
                  AndroidCustomData.ShowConfig.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = show_.toBuilder();
                  }
                  show_ = input.readMessage(AndroidCustomData.ShowConfig.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(show_);
                    show_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // Tag 42 is field 5, the extension string.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  extension_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached when the parse loop above ends, since MERGE_FROM_STREAM has no return of
        // its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the shared parser once under the class lock and re-checks PARSER inside, so
          // concurrent first calls store only one.
          if (PARSER == null) {    synchronized (AndroidCustomData.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }
    private byte memoizedIsInitialized = -1;

    public static AndroidCustomData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AndroidCustomData> PARSER;
    private static final AndroidCustomData DEFAULT_INSTANCE;
    static {
      // The default is frozen before it is stored; its nested fields stay null, so each getter
      // supplies that type's default.
      AndroidCustomData defaultInstance = new AndroidCustomData();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static Parser<AndroidCustomData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for AndroidCustomData. Each write calls copyOnWrite before the message's private
     * setter; build() applies the batch id and Action checks.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AndroidCustomData, Builder> implements
        AndroidCustomDataOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasBatchId() {
        return instance.hasBatchId();
      }
      public String getBatchId() {
        return instance.getBatchId();
      }
      public ByteString
          getBatchIdBytes() {
        return instance.getBatchIdBytes();
      }
      public Builder setBatchId(
          String value) {
        copyOnWrite();
        instance.setBatchId(value);
        return this;
      }
      public Builder clearBatchId() {
        copyOnWrite();
        instance.clearBatchId();
        return this;
      }
      public Builder setBatchIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setBatchIdBytes(value);
        return this;
      }

      public boolean hasContent() {
        return instance.hasContent();
      }
      public AndroidCustomData.Content getContent() {
        return instance.getContent();
      }
      public Builder setContent(AndroidCustomData.Content value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
        }
      /**
       * The given Content builder is built here, so later changes to that builder do not reach
       * this message.
       */
      public Builder setContent(
          AndroidCustomData.Content.Builder builderForValue) {
        copyOnWrite();
        instance.setContent(builderForValue);
        return this;
      }
      public Builder mergeContent(AndroidCustomData.Content value) {
        copyOnWrite();
        instance.mergeContent(value);
        return this;
      }
      public Builder clearContent() {  copyOnWrite();
        instance.clearContent();
        return this;
      }

      public boolean hasAction() {
        return instance.hasAction();
      }
      public AndroidCustomData.Action getAction() {
        return instance.getAction();
      }
      public Builder setAction(AndroidCustomData.Action value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
        }
      public Builder setAction(
          AndroidCustomData.Action.Builder builderForValue) {
        copyOnWrite();
        instance.setAction(builderForValue);
        return this;
      }
      /**
       * Merges into this builder's copy; a merged Action lacking a type makes a later build()
       * fail.
       */
      public Builder mergeAction(AndroidCustomData.Action value) {
        copyOnWrite();
        instance.mergeAction(value);
        return this;
      }
      public Builder clearAction() {  copyOnWrite();
        instance.clearAction();
        return this;
      }

      public boolean hasShow() {
        return instance.hasShow();
      }
      public AndroidCustomData.ShowConfig getShow() {
        return instance.getShow();
      }
      public Builder setShow(AndroidCustomData.ShowConfig value) {
        copyOnWrite();
        instance.setShow(value);
        return this;
        }
      public Builder setShow(
          AndroidCustomData.ShowConfig.Builder builderForValue) {
        copyOnWrite();
        instance.setShow(builderForValue);
        return this;
      }
      public Builder mergeShow(AndroidCustomData.ShowConfig value) {
        copyOnWrite();
        instance.mergeShow(value);
        return this;
      }
      public Builder clearShow() {  copyOnWrite();
        instance.clearShow();
        return this;
      }

      public boolean hasExtension() {
        return instance.hasExtension();
      }
      public String getExtension() {
        return instance.getExtension();
      }
      public ByteString
          getExtensionBytes() {
        return instance.getExtensionBytes();
      }
      public Builder setExtension(
          String value) {
        copyOnWrite();
        instance.setExtension(value);
        return this;
      }
      public Builder clearExtension() {
        copyOnWrite();
        instance.clearExtension();
        return this;
      }
      public Builder setExtensionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExtensionBytes(value);
        return this;
      }

    }
  }

  /**
   * Read side of the root message: three optional nested parts and a list of per-language
   * variants.
   */
  public interface RecommendAndroidPushSchemaV1OrBuilder extends
      MessageLiteOrBuilder {
    boolean hasNotification();
    AndroidNotification getNotification();
    boolean hasData();
    AndroidCustomData getData();
    boolean hasConfig();
    AndroidConfig getConfig();
    List<RecommendAndroidPushSchemaV1.LegacySchema>
        getLocaleDiffList();
    RecommendAndroidPushSchemaV1.LegacySchema getLocaleDiff(int index);
    int getLocaleDiffCount();
  }

  /**
   * Root payload. It holds a required AndroidNotification (field 1), an optional AndroidCustomData
   * (field 2), an optional AndroidConfig (field 3) and any number of LegacySchema entries (field
   * 4). Each entry carries its own notification, data, config and a language. IS_INITIALIZED
   * descends into the notification, the data when present, and every list entry.
   */
  public static final class RecommendAndroidPushSchemaV1 extends
      GeneratedMessageLite<
          RecommendAndroidPushSchemaV1, RecommendAndroidPushSchemaV1.Builder> implements
      RecommendAndroidPushSchemaV1OrBuilder {
    /**
     * Only the list needs a starting value. The three message fields stay null and their getters
     * substitute defaults.
     */
    private RecommendAndroidPushSchemaV1() {
      localeDiff_ = emptyProtobufList();
    }
    /**
     * Read side of LegacySchema: the same three parts as the root plus a language string.
     */
    public interface LegacySchemaOrBuilder extends
        MessageLiteOrBuilder {
      boolean hasNotification();
      AndroidNotification getNotification();
      boolean hasData();
      AndroidCustomData getData();
      boolean hasConfig();
      AndroidConfig getConfig();
      boolean hasLanguage();
      String getLanguage();
      ByteString
          getLanguageBytes();
    }

    /**
     * One language-specific variant of the payload. It requires a notification (which itself needs
     * title and body) and a language string. Its data, when present, must pass AndroidCustomData's
     * check. Its config is optional and never checked.
     */
    public static final class LegacySchema extends
        GeneratedMessageLite<
            LegacySchema, LegacySchema.Builder> implements
        LegacySchemaOrBuilder {
      /**
       * Only language_ gets a value. The three message fields stay null until set or parsed.
       */
      private LegacySchema() {
        language_ = "";
      }
      /**
       * Bits: 0x01 notification, 0x02 data, 0x04 config, 0x08 language.
       */
      private int bitField0_;
      public static final int NOTIFICATION_FIELD_NUMBER = 1;
      private AndroidNotification notification_;
      public boolean hasNotification() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Returns AndroidNotification's default while unset; that default has no title or body, so
       * it would fail its own check.
       */
      public AndroidNotification getNotification() {
        return notification_ == null ? AndroidNotification.getDefaultInstance() : notification_;
      }
      private void setNotification(AndroidNotification value) {
        if (value == null) {
    throw new NullPointerException();
  }
        notification_ = value;
  bitField0_ |= 0x00000001;
      }
      /**
       * build() on the given builder throws unless it has a title and a body.
       */
      private void setNotification(
                  AndroidNotification.Builder builderForValue) {
        notification_ = builderForValue.build();
  bitField0_ |= 0x00000001;
      }
      /**
       * Replaces when the current value is null or the default, otherwise merges with the new
       * value's set fields winning. buildPartial skips the check, so required fields may still be
       * missing.
       */
      private void mergeNotification(AndroidNotification value) {
        if (notification_ != null &&
            notification_ != AndroidNotification.getDefaultInstance()) {
          notification_ =
            AndroidNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
        } else {
          notification_ = value;
        }
        bitField0_ |= 0x00000001;
      }
      /**
       * Sets the field back to null and clears bit 0x01; with the bit clear, IS_INITIALIZED fails
       * for this entry.
       */
      private void clearNotification() {  notification_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
      }

      public static final int DATA_FIELD_NUMBER = 2;
      private AndroidCustomData data_;
      public boolean hasData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Returns AndroidCustomData's default while unset. That default has no batch id, but it is
       * only checked when bit 0x02 is set.
       */
      public AndroidCustomData getData() {
        return data_ == null ? AndroidCustomData.getDefaultInstance() : data_;
      }
      private void setData(AndroidCustomData value) {
        if (value == null) {
    throw new NullPointerException();
  }
        data_ = value;
  bitField0_ |= 0x00000002;
      }
      private void setData(
                  AndroidCustomData.Builder builderForValue) {
        data_ = builderForValue.build();
  bitField0_ |= 0x00000002;
      }
      private void mergeData(AndroidCustomData value) {
        if (data_ != null &&
            data_ != AndroidCustomData.getDefaultInstance()) {
          data_ =
            AndroidCustomData.newBuilder(data_).mergeFrom(value).buildPartial();
        } else {
          data_ = value;
        }
        bitField0_ |= 0x00000002;
      }
      private void clearData() {  data_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
      }

      public static final int CONFIG_FIELD_NUMBER = 3;
      private AndroidConfig config_;
      public boolean hasConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Falls back to AndroidConfig's default, whose priority reads NORMAL.
       */
      public AndroidConfig getConfig() {
        return config_ == null ? AndroidConfig.getDefaultInstance() : config_;
      }
      private void setConfig(AndroidConfig value) {
        if (value == null) {
    throw new NullPointerException();
  }
        config_ = value;
  bitField0_ |= 0x00000004;
      }
      private void setConfig(
                  AndroidConfig.Builder builderForValue) {
        config_ = builderForValue.build();
  bitField0_ |= 0x00000004;
      }
      private void mergeConfig(AndroidConfig value) {
        if (config_ != null &&
            config_ != AndroidConfig.getDefaultInstance()) {
          config_ =
            AndroidConfig.newBuilder(config_).mergeFrom(value).buildPartial();
        } else {
          config_ = value;
        }
        bitField0_ |= 0x00000004;
      }
      private void clearConfig() {  config_ = null;
        bitField0_ = (bitField0_ & ~0x00000004);
      }

      /**
       * Field 4 uses bit 0x08 and wire tag 34 (4 << 3 | 2). It is required, though any String
       * passes, including "".
       */
      public static final int LANGUAGE_FIELD_NUMBER = 4;
      private String language_;
      public boolean hasLanguage() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getLanguage() {
        return language_;
      }
      public ByteString
          getLanguageBytes() {
        return ByteString.copyFromUtf8(language_);
      }
      private void setLanguage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        language_ = value;
      }
      private void clearLanguage() {
        bitField0_ = (bitField0_ & ~0x00000008);
        language_ = getDefaultInstance().getLanguage();
      }
      private void setLanguageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        language_ = value.toStringUtf8();
      }

      /**
       * Writes notification, data and config as length-delimited messages, then the language
       * string, each gated by its bit.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, getNotification());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeMessage(2, getData());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, getConfig());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeString(4, getLanguage());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Each nested message contributes its own cached size plus a tag byte and a length prefix.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeMessageSize(1, getNotification());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeMessageSize(2, getData());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
            .computeMessageSize(3, getConfig());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
            .computeStringSize(4, getLanguage());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static LegacySchema parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static LegacySchema parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static LegacySchema parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static LegacySchema parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static LegacySchema parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static LegacySchema parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static LegacySchema parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static LegacySchema parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static LegacySchema parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static LegacySchema parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(LegacySchema prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new LegacySchema();
          }
          // Checks in this order: notification present, language present, notification's own
          // fields, then data's fields if present. Example: notification with title and body plus
          // language "fr" passes; dropping body fails at the third check.
          case IS_INITIALIZED: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
            if (!hasNotification()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasLanguage()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            // Runs only after presence is confirmed, so getNotification here returns the stored
            // message, not the default.
            if (!getNotification().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
            if (hasData()) {
              if (!getData().isInitialized()) {
                if (shouldMemoize) {
                  memoizedIsInitialized = 0;
                }
                return null;
              }
            }
            if (shouldMemoize) {
              memoizedIsInitialized = 1;
            }
            return DEFAULT_INSTANCE;
          }
          // The nested messages are not frozen here; only the root has a list to freeze.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            LegacySchema other = (LegacySchema) arg1;
            // Message fields are visited by reference, and their presence bits come from the OR
            // below during a merge.
            notification_ = visitor.visitMessage(notification_, other.notification_);
            data_ = visitor.visitMessage(data_, other.data_);
            config_ = visitor.visitMessage(config_, other.config_);
            language_ = visitor.visitString(
                hasLanguage(), language_,
                other.hasLanguage(), other.language_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          // Parses the three nested messages and the language string until the end of input,
          // sending unknown tags to parseUnknownField.
          case MERGE_FROM_STREAM: {
            CodedInputStream input =
                (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // A repeated notification record is parsed separately, then merged onto the
                  // earlier one with buildPartial, so fields from both records are kept.
                  case 10: {
                    AndroidNotification.Builder subBuilder = null;
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                      subBuilder = notification_.toBuilder();
                    }
                    notification_ = input.readMessage(AndroidNotification.parser(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.mergeFrom(notification_);
                      notification_ = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000001;
                    break;
                  }
                  case 18: {
                    AndroidCustomData.Builder subBuilder = null;
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                      subBuilder = data_.toBuilder();
                    }
                    data_ = input.readMessage(AndroidCustomData.parser(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.mergeFrom(data_);
                      data_ = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000002;
                    break;
                  }
                  case 26: {
                    AndroidConfig.Builder subBuilder = null;
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                      subBuilder = config_.toBuilder();
                    }
                    config_ = input.readMessage(AndroidConfig.parser(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.mergeFrom(config_);
                      config_ = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000004;
                    break;
                  }
                  // Tag 34 is the language string; a later record replaces an earlier one.
                  case 34: {
                    String s = input.readString();
                    bitField0_ |= 0x00000008;
                    language_ = s;
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // Also reached when the parse loop above ends, because MERGE_FROM_STREAM falls through.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Shared parser per class, created once under the class lock.
            if (PARSER == null) {    synchronized (LegacySchema.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
      }
      private byte memoizedIsInitialized = -1;

      public static LegacySchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<LegacySchema> PARSER;
      private static final LegacySchema DEFAULT_INSTANCE;
      static {
        // Frozen before it is stored, so it can serve as the prototype for LegacySchema builders
        // and for the root's list parsing.
        LegacySchema defaultInstance = new LegacySchema();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
      }

      public static Parser<LegacySchema> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Builder for LegacySchema. Each write copies first, and build() enforces the notification,
       * language and nested checks.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            LegacySchema, Builder> implements
          LegacySchemaOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public boolean hasNotification() {
          return instance.hasNotification();
        }
        public AndroidNotification getNotification() {
          return instance.getNotification();
        }
        public Builder setNotification(AndroidNotification value) {
          copyOnWrite();
          instance.setNotification(value);
          return this;
          }
        public Builder setNotification(
            AndroidNotification.Builder builderForValue) {
          copyOnWrite();
          instance.setNotification(builderForValue);
          return this;
        }
        /**
         * Merges into this builder's own copy; the merged notification may still lack required
         * fields until build() checks it.
         */
        public Builder mergeNotification(AndroidNotification value) {
          copyOnWrite();
          instance.mergeNotification(value);
          return this;
        }
        public Builder clearNotification() {  copyOnWrite();
          instance.clearNotification();
          return this;
        }

        public boolean hasData() {
          return instance.hasData();
        }
        public AndroidCustomData getData() {
          return instance.getData();
        }
        public Builder setData(AndroidCustomData value) {
          copyOnWrite();
          instance.setData(value);
          return this;
          }
        public Builder setData(
            AndroidCustomData.Builder builderForValue) {
          copyOnWrite();
          instance.setData(builderForValue);
          return this;
        }
        public Builder mergeData(AndroidCustomData value) {
          copyOnWrite();
          instance.mergeData(value);
          return this;
        }
        public Builder clearData() {  copyOnWrite();
          instance.clearData();
          return this;
        }

        public boolean hasConfig() {
          return instance.hasConfig();
        }
        public AndroidConfig getConfig() {
          return instance.getConfig();
        }
        public Builder setConfig(AndroidConfig value) {
          copyOnWrite();
          instance.setConfig(value);
          return this;
          }
        public Builder setConfig(
            AndroidConfig.Builder builderForValue) {
          copyOnWrite();
          instance.setConfig(builderForValue);
          return this;
        }
        public Builder mergeConfig(AndroidConfig value) {
          copyOnWrite();
          instance.mergeConfig(value);
          return this;
        }
        public Builder clearConfig() {  copyOnWrite();
          instance.clearConfig();
          return this;
        }

        public boolean hasLanguage() {
          return instance.hasLanguage();
        }
        public String getLanguage() {
          return instance.getLanguage();
        }
        public ByteString
            getLanguageBytes() {
          return instance.getLanguageBytes();
        }
        /**
         * Sets the required language; without it, build() on this builder fails.
         */
        public Builder setLanguage(
            String value) {
          copyOnWrite();
          instance.setLanguage(value);
          return this;
        }
        public Builder clearLanguage() {
          copyOnWrite();
          instance.clearLanguage();
          return this;
        }
        public Builder setLanguageBytes(
            ByteString value) {
          copyOnWrite();
          instance.setLanguageBytes(value);
          return this;
        }

      }
    }

    /**
     * Bits: 0x01 notification, 0x02 data, 0x04 config. The localeDiff list has no bit.
     */
    private int bitField0_;
    public static final int NOTIFICATION_FIELD_NUMBER = 1;
    private AndroidNotification notification_;
    public boolean hasNotification() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the default notification while unset; the root check rejects that case, since the
     * notification is required.
     */
    public AndroidNotification getNotification() {
      return notification_ == null ? AndroidNotification.getDefaultInstance() : notification_;
    }
    private void setNotification(AndroidNotification value) {
      if (value == null) {
    throw new NullPointerException();
  }
      notification_ = value;
  bitField0_ |= 0x00000001;
    }
    private void setNotification(
                AndroidNotification.Builder builderForValue) {
      notification_ = builderForValue.build();
  bitField0_ |= 0x00000001;
    }
    /**
     * Replaces a null or default current value, otherwise merges with the new value's set fields
     * winning, then sets bit 0x01.
     */
    private void mergeNotification(AndroidNotification value) {
      if (notification_ != null &&
          notification_ != AndroidNotification.getDefaultInstance()) {
        notification_ =
          AndroidNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearNotification() {  notification_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private AndroidCustomData data_;
    public boolean hasData() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public AndroidCustomData getData() {
      return data_ == null ? AndroidCustomData.getDefaultInstance() : data_;
    }
    private void setData(AndroidCustomData value) {
      if (value == null) {
    throw new NullPointerException();
  }
      data_ = value;
  bitField0_ |= 0x00000002;
    }
    private void setData(
                AndroidCustomData.Builder builderForValue) {
      data_ = builderForValue.build();
  bitField0_ |= 0x00000002;
    }
    /**
     * Same replace-or-merge rule for the custom data.
     */
    private void mergeData(AndroidCustomData value) {
      if (data_ != null &&
          data_ != AndroidCustomData.getDefaultInstance()) {
        data_ =
          AndroidCustomData.newBuilder(data_).mergeFrom(value).buildPartial();
      } else {
        data_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearData() {  data_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int CONFIG_FIELD_NUMBER = 3;
    private AndroidConfig config_;
    public boolean hasConfig() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public AndroidConfig getConfig() {
      return config_ == null ? AndroidConfig.getDefaultInstance() : config_;
    }
    private void setConfig(AndroidConfig value) {
      if (value == null) {
    throw new NullPointerException();
  }
      config_ = value;
  bitField0_ |= 0x00000004;
    }
    private void setConfig(
                AndroidConfig.Builder builderForValue) {
      config_ = builderForValue.build();
  bitField0_ |= 0x00000004;
    }
    /**
     * Same replace-or-merge rule for the config; AndroidConfig has no required fields, so
     * buildPartial and build give the same result here.
     */
    private void mergeConfig(AndroidConfig value) {
      if (config_ != null &&
          config_ != AndroidConfig.getDefaultInstance()) {
        config_ =
          AndroidConfig.newBuilder(config_).mergeFrom(value).buildPartial();
      } else {
        config_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearConfig() {  config_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    /**
     * Field 4 is repeated, with wire tag 34 (4 << 3 | 2). Each element is a LegacySchema, and an
     * empty list means no variants.
     */
    public static final int LOCALE_DIFF_FIELD_NUMBER = 4;
    private Internal.ProtobufList<RecommendAndroidPushSchemaV1.LegacySchema> localeDiff_;
    /**
     * Returns the field itself; the Builder wraps it as unmodifiable before handing it out.
     */
    public List<RecommendAndroidPushSchemaV1.LegacySchema>
        getLocaleDiffList() {
      return localeDiff_;
    }
    /**
     * Same list object seen through the read-only element interface.
     */
    public List<? extends RecommendAndroidPushSchemaV1.LegacySchemaOrBuilder>
        getLocaleDiffOrBuilderList() {
      return localeDiff_;
    }
    public int getLocaleDiffCount() {
      return localeDiff_.size();
    }
    /**
     * Passes the index straight to the list, so an index outside 0 to count minus one throws.
     */
    public RecommendAndroidPushSchemaV1.LegacySchema getLocaleDiff(int index) {
      return localeDiff_.get(index);
    }
    public RecommendAndroidPushSchemaV1.LegacySchemaOrBuilder getLocaleDiffOrBuilder(
        int index) {
      return localeDiff_.get(index);
    }
    /**
     * This must run before every set, add or remove on localeDiff_. When isModifiable() is false, the field
     * is first replaced by mutableCopy of itself.
     */
    private void ensureLocaleDiffIsMutable() {
      if (!localeDiff_.isModifiable()) {
        localeDiff_ =
            mutableCopy(localeDiff_);
       }
    }
    /**
     * Replaces the entry at an existing index. Null is rejected before the list is copied.
     */
    private void setLocaleDiff(
        int index, RecommendAndroidPushSchemaV1.LegacySchema value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLocaleDiffIsMutable();
      localeDiff_.set(index, value);
    }
    /**
     * build() checks the element's required fields, so a builder without a notification or
     * language throws before the list changes.
     */
    private void setLocaleDiff(
        int index, RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
      ensureLocaleDiffIsMutable();
      localeDiff_.set(index, builderForValue.build());
    }
    /**
     * Appends at the end. Order is kept on the wire and duplicates are allowed.
     */
    private void addLocaleDiff(RecommendAndroidPushSchemaV1.LegacySchema value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLocaleDiffIsMutable();
      localeDiff_.add(value);
    }
    /**
     * Inserts at index and shifts later entries up by one. Example: inserting at 1 into [A, B]
     * gives [A, new, B].
     */
    private void addLocaleDiff(
        int index, RecommendAndroidPushSchemaV1.LegacySchema value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLocaleDiffIsMutable();
      localeDiff_.add(index, value);
    }
    /**
     * Builds the element, with its required checks, then appends it.
     */
    private void addLocaleDiff(
        RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
      ensureLocaleDiffIsMutable();
      localeDiff_.add(builderForValue.build());
    }
    private void addLocaleDiff(
        int index, RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
      ensureLocaleDiffIsMutable();
      localeDiff_.add(index, builderForValue.build());
    }
    /**
     * Makes the list writable, then appends every entry in iteration order after the existing
     * ones.
     */
    private void addAllLocaleDiff(
        Iterable<? extends RecommendAndroidPushSchemaV1.LegacySchema> values) {
      ensureLocaleDiffIsMutable();
      AbstractMessageLite.addAll(
          values, localeDiff_);
    }
    /**
     * Assigns the shared empty list; a list handed out earlier keeps its entries.
     */
    private void clearLocaleDiff() {
      localeDiff_ = emptyProtobufList();
    }
    /**
     * Removes the entry at index and shifts later entries down. An out-of-range index throws from
     * the list after the copy.
     */
    private void removeLocaleDiff(int index) {
      ensureLocaleDiffIsMutable();
      localeDiff_.remove(index);
    }

    /**
     * Writes the three nested parts under fields 1 to 3 when their bits are set, then each list
     * entry as its own field-4 record, then unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getNotification());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, getData());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getConfig());
      }
      // An empty list writes nothing; each entry is written with its own length prefix.
      for (int i = 0; i < localeDiff_.size(); i++) {
        output.writeMessage(4, localeDiff_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the same records writeTo emits and caches the total in memoizedSerializedSize.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, getNotification());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, getData());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, getConfig());
      }
      // Each entry costs a tag byte, a length prefix and its own cached size.
      for (int i = 0; i < localeDiff_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, localeDiff_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static RecommendAndroidPushSchemaV1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecommendAndroidPushSchemaV1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RecommendAndroidPushSchemaV1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RecommendAndroidPushSchemaV1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RecommendAndroidPushSchemaV1 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RecommendAndroidPushSchemaV1();
        }
        // Checks, in order: notification present, notification's own fields, data's fields when
        // present, then every list entry. Config and language are not required at this level.
        // Example: three entries where the second lacks a language return null when the loop
        // reaches index 1.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasNotification()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!getNotification().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (hasData()) {
            if (!getData().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          // The first entry that fails stops the loop, and later entries are not examined.
          for (int i = 0; i < getLocaleDiffCount(); i++) {
            if (!getLocaleDiff(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Freezes only the list; the nested messages are held as given.
        case MAKE_IMMUTABLE: {
          localeDiff_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RecommendAndroidPushSchemaV1 other = (RecommendAndroidPushSchemaV1) arg1;
          // Nested messages are visited by reference and null-ness; the OR below supplies their
          // bits during a merge.
          notification_ = visitor.visitMessage(notification_, other.notification_);
          data_ = visitor.visitMessage(data_, other.data_);
          config_ = visitor.visitMessage(config_, other.config_);
          // The list is visited as a whole, with no presence bits involved.
          localeDiff_= visitor.visitList(
              localeDiff_, other.localeDiff_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parses the three nested parts and every list record until the end of input, sending
        // unknown tags to parseUnknownField.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // A repeated notification record is merged onto the earlier one rather than
                // replacing it, using buildPartial.
                case 10: {
                  AndroidNotification.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = notification_.toBuilder();
                  }
                  notification_ = input.readMessage(AndroidNotification.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(notification_);
                    notification_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                case 18: {
                  AndroidCustomData.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    subBuilder = data_.toBuilder();
                  }
                  data_ = input.readMessage(AndroidCustomData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(data_);
                    data_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                case 26: {
                  AndroidConfig.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = config_.toBuilder();
                  }
                  config_ = input.readMessage(AndroidConfig.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(config_);
                    config_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Each tag-34 record appends one parsed LegacySchema, in stream order. Unlike the
                // singular message fields, repeated records are not merged together. The list is
                // copied first when it is still the shared empty one.
                case 34: {
                  if (!localeDiff_.isModifiable()) {
                    localeDiff_ =
                        mutableCopy(localeDiff_);
                  }
                  localeDiff_.add(
                      input.readMessage(RecommendAndroidPushSchemaV1.LegacySchema.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached when the parse loop finishes, since MERGE_FROM_STREAM falls through into
        // this branch.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the root parser once under the class lock and re-checks PARSER inside.
          if (PARSER == null) {    synchronized (RecommendAndroidPushSchemaV1.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }
    private byte memoizedIsInitialized = -1;

    public static RecommendAndroidPushSchemaV1 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecommendAndroidPushSchemaV1> PARSER;
    private static final RecommendAndroidPushSchemaV1 DEFAULT_INSTANCE;
    static {
      // Frozen before it is published, which also freezes its empty list, so root builders start
      // from an unchanging prototype.
      RecommendAndroidPushSchemaV1 defaultInstance = new RecommendAndroidPushSchemaV1();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static Parser<RecommendAndroidPushSchemaV1> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for the root payload. Each write copies first, and build() runs the root check,
     * including every list entry.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RecommendAndroidPushSchemaV1, Builder> implements
        RecommendAndroidPushSchemaV1OrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasNotification() {
        return instance.hasNotification();
      }
      public AndroidNotification getNotification() {
        return instance.getNotification();
      }
      public Builder setNotification(AndroidNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      public Builder setNotification(
          AndroidNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue);
        return this;
      }
      public Builder mergeNotification(AndroidNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      public Builder clearNotification() {  copyOnWrite();
        instance.clearNotification();
        return this;
      }

      public boolean hasData() {
        return instance.hasData();
      }
      public AndroidCustomData getData() {
        return instance.getData();
      }
      public Builder setData(AndroidCustomData value) {
        copyOnWrite();
        instance.setData(value);
        return this;
        }
      public Builder setData(
          AndroidCustomData.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue);
        return this;
      }
      public Builder mergeData(AndroidCustomData value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      public Builder clearData() {  copyOnWrite();
        instance.clearData();
        return this;
      }

      public boolean hasConfig() {
        return instance.hasConfig();
      }
      public AndroidConfig getConfig() {
        return instance.getConfig();
      }
      public Builder setConfig(AndroidConfig value) {
        copyOnWrite();
        instance.setConfig(value);
        return this;
        }
      public Builder setConfig(
          AndroidConfig.Builder builderForValue) {
        copyOnWrite();
        instance.setConfig(builderForValue);
        return this;
      }
      public Builder mergeConfig(AndroidConfig value) {
        copyOnWrite();
        instance.mergeConfig(value);
        return this;
      }
      public Builder clearConfig() {  copyOnWrite();
        instance.clearConfig();
        return this;
      }

      /**
       * Hands out an unmodifiable view, so entries are added or removed only through the methods
       * below, which call copyOnWrite.
       */
      public List<RecommendAndroidPushSchemaV1.LegacySchema>
          getLocaleDiffList() {
        return Collections.unmodifiableList(
            instance.getLocaleDiffList());
      }
      public int getLocaleDiffCount() {
        return instance.getLocaleDiffCount();
      }
      public RecommendAndroidPushSchemaV1.LegacySchema getLocaleDiff(int index) {
        return instance.getLocaleDiff(index);
      }
      /**
       * Replaces an existing entry in this builder's copy; messages built earlier keep their list.
       */
      public Builder setLocaleDiff(
          int index, RecommendAndroidPushSchemaV1.LegacySchema value) {
        copyOnWrite();
        instance.setLocaleDiff(index, value);
        return this;
      }
      public Builder setLocaleDiff(
          int index, RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
        copyOnWrite();
        instance.setLocaleDiff(index, builderForValue);
        return this;
      }
      public Builder addLocaleDiff(RecommendAndroidPushSchemaV1.LegacySchema value) {
        copyOnWrite();
        instance.addLocaleDiff(value);
        return this;
      }
      /**
       * Inserts at the given index in this builder's copy, shifting later entries.
       */
      public Builder addLocaleDiff(
          int index, RecommendAndroidPushSchemaV1.LegacySchema value) {
        copyOnWrite();
        instance.addLocaleDiff(index, value);
        return this;
      }
      public Builder addLocaleDiff(
          RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
        copyOnWrite();
        instance.addLocaleDiff(builderForValue);
        return this;
      }
      public Builder addLocaleDiff(
          int index, RecommendAndroidPushSchemaV1.LegacySchema.Builder builderForValue) {
        copyOnWrite();
        instance.addLocaleDiff(index, builderForValue);
        return this;
      }
      /**
       * Appends all given entries in iteration order to this builder's copy.
       */
      public Builder addAllLocaleDiff(
          Iterable<? extends RecommendAndroidPushSchemaV1.LegacySchema> values) {
        copyOnWrite();
        instance.addAllLocaleDiff(values);
        return this;
      }
      /**
       * Empties the list by reassigning the shared empty one, leaving earlier built messages
       * unchanged.
       */
      public Builder clearLocaleDiff() {
        copyOnWrite();
        instance.clearLocaleDiff();
        return this;
      }
      /**
       * Copies first, then removes the entry at index, so a message built earlier keeps that
       * entry.
       */
      public Builder removeLocaleDiff(int index) {
        copyOnWrite();
        instance.removeLocaleDiff(index);
        return this;
      }

    }
  }
}
