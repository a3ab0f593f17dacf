package com.chartboost.sdk;

/**
 * Ad SDK stand-in (see README): the delegate the SDK reports to, as the game implements it.
 */
public interface c_2 {
    boolean a(String location);

    boolean b(String location);

    void c(String location);

    void a(String location, com.chartboost.sdk.a.a.b error);

    void d(String location);

    void e(String location);

    boolean c();

    void f(String location);

    boolean a(b_2.a prompt);

    void g(String location);

    boolean d();

    boolean f();

    boolean k();

    void a(com.chartboost.sdk.a.a.b error);

    void e();

    void g();

    void h();

    void i();

    void j();

    void a(String location, com.chartboost.sdk.a.a.a_2 clickError);
}
