package app.core;

public interface AchieveDao {
    void insert(AchieveRecord record);
}
