package app.core;

/**
 * 设置页点了习惯提醒的事件：设置页据此切到习惯提醒设置。
 */
public class ShowHabitSettingsEvent {
}
