package app.core;

/**
 * 从定制计划进入的训练已完成的事件（首页据此记下当天已完成）。
 */
public class CustomizedRecordEvent {
}
