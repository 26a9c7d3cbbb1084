package y.b.c;

/** Stands in for AndroidX's {@code androidx.appcompat.app.AppCompatActivity}, as a lifecycle owner {@code y.q.h}. */
public class e extends androidx.appcompat.app.AppCompatActivity implements y.q.h {
}
