package app.core;

public interface Dispatcher2
{
}
