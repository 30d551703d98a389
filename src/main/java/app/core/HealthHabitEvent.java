package app.core;

/**
 * 当日健康习惯统计（喝水等）已变化的事件。
 */
public class HealthHabitEvent {
}
