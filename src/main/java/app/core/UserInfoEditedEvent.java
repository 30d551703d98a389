package app.core;

/**
 * 用户资料（体重等）已修改的事件。
 */
public class UserInfoEditedEvent {
}
