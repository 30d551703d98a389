package app.core;

/**
 * 训练页已退出的事件。
 */
public class ExerciseExitEvent {
}
