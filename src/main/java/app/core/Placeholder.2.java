package app.core;

class Placeholder {

}
