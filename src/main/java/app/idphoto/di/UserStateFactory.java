package app.idphoto.di;

public final class UserStateFactory implements ya.c_2 {
    @Override
    public final Object get() {
        return new ua.f_2();
    }
}
