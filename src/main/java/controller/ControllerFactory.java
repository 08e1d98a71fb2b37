package controller;

import io.reactivex.rxjava3.functions.Consumer;

/** A Consumer (the type of Defaults.controllerFactory). */
public interface ControllerFactory extends Consumer<Object> {
}
