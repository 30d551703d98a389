package app.core;

/**
 * 课程收藏状态已变化的事件（课程详情页发出，首页与课程列表刷新）。
 */
public class CourseChangeEvent {
}
