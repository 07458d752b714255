package app.notes.ui;

/**
 * Gives an element's position, size, identifier and rotation angle, and lets the angle be changed.
 */
public interface RotatableItem {
    double getAngulo();

    int getHeight();

    int getIdentificador();

    int getWidth();

    float getX();

    float getY();

    void setAngulo(double d);
}
