// Stand-in for the applet viewer, which Java 17 no longer ships: it does only the viewer's part
// for the applets in demos/. It creates the applet class named by its first argument, calls
// init() and start(), and shows the applet in a window (width and height may follow, 800 x 600
// when left out). Run it as a single source file:
//   java -cp target/classes stubs/AppletViewer.java demos.DemoSegment
import java.applet.Applet;
import javax.swing.JFrame;

public class AppletViewer {
	public static void main(String[] args) throws Exception {
		Applet theApplet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		theApplet.init();
		theApplet.start();

		JFrame window = new JFrame(args[0]);
		window.setSize(args.length > 2 ? Integer.parseInt(args[1]) : 800,
				args.length > 2 ? Integer.parseInt(args[2]) : 600);
		window.setContentPane(theApplet);
		// Closing exits without stop() or destroy(), which appletviewer calls.
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
	}
}
