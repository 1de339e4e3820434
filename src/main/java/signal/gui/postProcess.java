/*
 * Loads a one-dimensional signal sampled on a Chebyshev grid, finds jump locations in the data or
 * in its derivative, post-processes the samples with a Gegenbauer, hybrid or exponential-filter
 * method, and plots and reports the results. Menus and toolbar buttons reach actionPerformed and
 * itemStateChanged, which change the shared parameters, arrays and edge lists. The Go button
 * starts a worker thread that runs run(). run() picks its work from the selected Mode item and
 * writes into the shared arrays, and setData then copies them into plot2d. Data must come from a
 * file or an example before Go is enabled. Post Process mode reads edges that an edge mode or
 * manual selection has already filled. The B variants stay disabled until their base method has
 * run once on the current data.
 */
package signal.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

import signal.example.fbed1data;
import signal.example.fbed2data;
import signal.example.fbednhdata05;
import signal.example.fbednhdata40;
import signal.example.hh2data;
import signal.example.hh3data;
import signal.example.rEulerData;
import signal.example.swData;
import signal.lib.chebyshevPolynomial;
import signal.lib.edgeDetect;
import signal.lib.edgeDetectAB;
import signal.lib.gegenbauerReconstruction;
import signal.lib.gegenbauerReconstructionB;
import signal.lib.hybrid;
import signal.lib.hybridB;
import signal.lib.utility;

/**
* main program
*/
public class postProcess extends JApplet
implements Runnable, ActionListener, ItemListener {

	/**
	 * Cleared by main before init, so only the stand-alone program enables the file load and save
	 * controls.
	 */
	static boolean inApplet = true;

	public Font boldFont = new Font("Dialog", Font.BOLD, 12);

	BorderLayout borderLayout;
	/**
	 * Formatter for every number written to the text panel; its fraction digits follow NFMIN and
	 * NFMAX through setNFMIN and setNFMAX.
	 */
	public NumberFormat NF = NumberFormat.getInstance();
	int NFMIN = 5;
	int NFMAX = 5;
	DefaultMetalTheme theme;

	boolean DISCRETEPTS = false;	//plot discrete points

	/**
	 * Vertical plot range, overwritten by each example and exposed through getUMin and setUMin.
	 */
	double uMin = -0.1;
	double uMax = 0.6;

	/**
	 * Shape parameter of the built-in examples: the frequency of the sine in example 10, the width
	 * of the step in example 11 and the spread of the Gaussian in example 12.
	 */
	double M = 20;
	/**
	 * Value taken by N when one of the built-in formula examples is chosen, giving Nex + 1
	 * samples.
	 */
	int Nex = 200;

	/**
	 * True between the two presses of the S button, while setEdge appends clicked positions to
	 * edges.
	 */
	boolean manualEdge = false;
	/**
	 * Edge positions in the negated Chebyshev variable, so g(..., -value) gives the position on
	 * [A,B]. It starts as the two end points -1 and 1, and Post Process mode copies it into
	 * discont.
	 */
	Vector edges = new Vector();
	/**
	 * Edges found in the derivative; they reach edges only through mergeEdges.
	 */
	Vector edgesD = new Vector();

	//EDGE
	double JCRIT = 200;
	/**
	 * Edge threshold exponent; the minimum edge size printed in edge mode is JCRIT^(1/Q)/sqrt(N).
	 */
	int Q = 4;
	int NE = 2;
	Vector eX[];
	Vector eY[];
	/**
	 * Passed only to the derivative edge detector, together with Be.
	 */
	double Ae;
	double Be;
	double discontDeriv[];

	//derivative data to give edge locations
	boolean derivativeDataCalculated = false;


	double beta = 0.8;
	double gamma = 10;
	double eps = 0.25;
	/**
	 * Exponential filter strength: a coefficient of index i beyond filterCutOff is multiplied by
	 * exp(-alpha*(i/N)^gammaF).
	 */
	double alpha = 36;
	double gammaF = 6.0;
	/**
	 * Coefficients with index up to this value are kept unfiltered.
	 */
	int filterCutOff = 0;
	/**
	 * Default width copied into filterEpsV for every edge after a Hybrid run.
	 */
	double filterEPS = 0.2;

	/**
	 * Parameters of the grid map g and its derivative gp; map selects the branch, and betaM is
	 * used only by map 3.
	 */
	double alphaM = 0.99;
	double betaM = 0.2;
	int map = 1;

	//map interval
	double A = -1;
	double B = 1;

	double[] discont;	//discontinuity locations

	//GEGENBAUER L and m
	double LK = 0.02;
	/**
	 * Passed to the Gegenbauer and hybrid methods together with LK.
	 */
	double MK = 0.02;
	/**
	 * Filled by the Gegenbauer and hybrid calls with one L value (Lv) and one m value (mv) for
	 * each subinterval between edges.
	 */
	Vector Lv = new Vector();
	Vector mv = new Vector();

	/**
	 * Set after a Gegenbauer or Hybrid run, and cleared whenever new data is loaded. setMenuStates
	 * uses them to enable the matching B variants.
	 */
	boolean bGegenAvailable = false;
	boolean bHybridAvailable = false;

	/**
	 * One width per edge, passed to hybridB.
	 */
	Vector filterEpsV = new Vector();

	edgeDetect em;
	edgeDetectAB eab;

	gegenbauerReconstruction gr2;
	gegenbauerReconstructionB g2b;
	hybrid gh;
	hybridB ghb;
	chebyshevPolynomial CP;

	utility ut;

	//1d data
	int N = 1;
	/**
	 * Raw values read from the function file; their count minus one becomes N.
	 */
	Vector uv = new Vector();
	Vector uev = new Vector();
	double[] x;	//Chebyshev grid points on [-1,1]
	double[] xm;	//mapped grid points on [A,B]
	double[] u;	//data function
	double[] e;	//exact function
	double[] me;	//manual edges
	double[] ue;	//edges
	double[] un;	//nonlinear enhancement
	double[] up;	//post processed function
	double[] ud;	//derivative function
	double[] ued;	//derivative edges
	double[] und;	//derivative nonlinear enhancement

	//main frame
	private static JFrame mainFrame;

	private TopPanel topPanel;
	JSplitPane splitPaneV;
	postProcessDialog ppDialog;
	edgeDialog eDialog;
	filterDialog fDialog;
	paramDialog p4Dialog;
	gegenbDialog gbDialog;
	hybridbDialog hbDialog;
	mapDialog mDialog;
	public plot2d can2d;
	/**
	 * Static so the static setDialogText helpers can reach it; it is assigned in init.
	 */
	static BottomPanel bottomPanel;

	/**
	 * Worker running run(); startCalc checks it so that a second Go press does not start a second
	 * calculation while one is running.
	 */
	private Thread calcThread = null;

	private JToolBar toolBar;

	JButton goButton;
	JButton stopButton;
	JButton discretePtsButton;
	JButton savePostProcessedButton;
	JButton saveEdgesButton;
	JButton saveNonlinearEnhanceButton;
	JButton ppParametersButton;
	JButton edgeParametersButton;
	JButton filterParametersButton;
	JButton param4Button;
	JButton refreshButton;
	JButton mapParamButton;
	JButton selectEdgesButton;
	JButton gegenbButton;
	JButton hybridbButton;
	JButton acceptDerivEdgeButton;

	JMenuBar menubar;

	JMenu optionsMenu;
//text output
	JMenu textOutput;
	JMenu twoDGraphics;
//Look and Feel
	JMenu LFMenu;
	JRadioButtonMenuItem metalLF , windowsLF, motifLF, signalLF;
	ButtonGroup LFGroup;

//File
	JMenu fileMenu;
	JMenuItem LOADSIGNAL, LOADEXACT;

	JMenu modeMenu;
	ButtonGroup View1Group;
//Mode
	JRadioButtonMenuItem DEDGEMODE, EDGEMODE, PPMODE;
	ButtonGroup Mode2Group;

//VIEW
	JMenu viewMenu;
	JCheckBoxMenuItem UVIEW, EVIEW, UDVIEW, UEVIEW, UNVIEW, UPVIEW, MEVIEW;
	ButtonGroup ViewGroup;

//Post Processing Menu
	JMenu postProcessingMenu;
	JRadioButtonMenuItem GEGEN2, GEGEN2B, HYBRID, HYBRIDB, FILTER;
	ButtonGroup ppGroup;

//Help Menu
	JMenu helpMenu;
	JMenuItem aboutSignal;

//EXAMPLES Menu
	JMenu examplesMenu;
	JMenuItem EX1, EX2, EX3, EX4, EX5, EX6, EX7, EX8, EX9, EX10, EX11, EX12;

//Other Menu
	JMenu otherOptionsMenu;
	JCheckBoxMenuItem tipsCBMI, whiteBackGround, drawAxes2d, xyCoord;
	JMenuItem	
errorText, pwErrorText , printEdges, clearText, checkMass;



	/**
	* Initialize the applet
	*/
	public void init() {
		// The end points -1 and 1 make edges describe one interval spanning the whole domain
		// before any detection runs.
		edges.addElement(new Double(-1.0));
		edges.addElement(new Double(1.0));
		u = new double[2]; 
		e = new double[2]; 
		x = new double[2]; 
		// Applied here because the NumberFormat instance starts with the locale's own digit
		// limits.
		NF.setMinimumFractionDigits(NFMIN);
		NF.setMaximumFractionDigits(NFMAX);

		// Setup the theme
		theme = new SenopdeTheme();
		// The custom theme must be installed before the Metal look and feel is set, or Metal keeps
		// its current theme.
		MetalLookAndFeel.setCurrentTheme(theme);
		try {
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		} catch (Exception e) {
			System.out.println("Error loading L&F: " + e);
		}

		// The content pane holds the toolbar panel at the top and a vertical split pane below it,
		// with the plot above the text panel.
		getContentPane().setLayout(borderLayout = new BorderLayout());

		getContentPane().add("North", topPanel = new TopPanel(this));

		splitPaneV = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPaneV.setLeftComponent(can2d = new plot2d(this));
 	 	splitPaneV.setRightComponent( bottomPanel = new BottomPanel());
		getContentPane().add("Center", splitPaneV);


		topPanel.add(toolBar = new JToolBar(), "North");
		URL url;
		Image img;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Icons are loaded as class resources next to this class. A missing image yields a null
		// URL, and the button is then still added.
		url = postProcess.class.getResource("goButton.gif");
		img = toolkit.getImage(url);
		toolBar.add(goButton = new JButton(new ImageIcon(img)));
		// Go stays disabled until a data file is loaded or an example is chosen, because run()
		// needs the arrays that those steps allocate.
		goButton.setEnabled(false); 
		goButton.setToolTipText("starts a calculation");
		goButton.addActionListener(this);

		url = postProcess.class.getResource("stopButton.gif");
		img = toolkit.getImage(url);
		toolBar.add(stopButton = new JButton(new ImageIcon(img)));
		stopButton.setToolTipText("stops a calculation");
		stopButton.addActionListener(this);

		toolBar.addSeparator();
		url = postProcess.class.getResource("ptsButton.gif");
		img = toolkit.getImage(url);
		toolBar.add(discretePtsButton = new JButton(new ImageIcon(img)));
		discretePtsButton.setToolTipText("plots discrete points");
		discretePtsButton.addActionListener(this);

		toolBar.addSeparator();
		toolBar.add(refreshButton = new JButton("R"));
		refreshButton.setToolTipText("refresh graphics");
		refreshButton.addActionListener(this);
		
		toolBar.addSeparator();
		toolBar.add(savePostProcessedButton = new JButton("SP"));
		savePostProcessedButton.setToolTipText("save post processed to file");
		// In applet mode these three buttons and the two load items stay disabled, since they need
		// local file access.
		savePostProcessedButton.setEnabled(!inApplet);
		savePostProcessedButton.addActionListener(this);
		toolBar.add(saveEdgesButton = new JButton("SE"));
		saveEdgesButton.setToolTipText("save edge data to file");
		saveEdgesButton.setEnabled(!inApplet);
		saveEdgesButton.addActionListener(this);
		toolBar.add(saveNonlinearEnhanceButton = new JButton("SN"));
		saveNonlinearEnhanceButton.setToolTipText("save nonlinear enhancement data to file");
		saveNonlinearEnhanceButton.setEnabled(!inApplet);
		saveNonlinearEnhanceButton.addActionListener(this);

		toolBar.addSeparator();
		toolBar.add(ppParametersButton = new JButton("PP"));
		ppParametersButton.setToolTipText("displays postprocessing parameters dialog box");
		ppParametersButton.addActionListener(this);
		toolBar.add(edgeParametersButton = new JButton("EP"));
		edgeParametersButton.setToolTipText("displays edge parameters dialog box");
		edgeParametersButton.addActionListener(this);

		toolBar.add(filterParametersButton = new JButton("FP"));
		filterParametersButton.setToolTipText("displays filter parameters dialog box");
		filterParametersButton.addActionListener(this);

		toolBar.add(mapParamButton = new JButton("MP"));
		mapParamButton.setToolTipText("map parameters");
		mapParamButton.addActionListener(this);

		toolBar.add(param4Button = new JButton("AP"));
		param4Button.setToolTipText("application dialog");
		param4Button.addActionListener(this);

		toolBar.addSeparator();
		toolBar.add(selectEdgesButton = new JButton("S"));
		selectEdgesButton.setToolTipText("manually select edges");
		selectEdgesButton.addActionListener(this);

		toolBar.add(acceptDerivEdgeButton = new JButton("AD"));
		acceptDerivEdgeButton.setToolTipText("accept derivative edges");
		acceptDerivEdgeButton.addActionListener(this);

		toolBar.addSeparator();
		toolBar.add(gegenbButton = new JButton("GB"));
		gegenbButton.setToolTipText("m and L in subintervals");
		gegenbButton.addActionListener(this);

		toolBar.add(hybridbButton = new JButton("HB"));
		hybridbButton.setToolTipText("eps around each edge");
		hybridbButton.addActionListener(this);

		// Start the plot on the unit square until data is shown.
		plot2d.setXDisplayMin(0.0);
		plot2d.setXDisplayMax(1.0);
		plot2d.setYDisplayMin(0.0);
		plot2d.setYDisplayMax(1.0);

    	// The menu bar holds Options, File, View, Mode, Post Processing, Examples and About, in
    	// that order.
    	setJMenuBar(menubar = new JMenuBar());


		menubar.add(optionsMenu = new JMenu("Options   "));
		optionsMenu.add(textOutput = new JMenu("text output"));
		textOutput.add(errorText = new JMenuItem("L1,L2,Linf error"));
		errorText.addActionListener(this);

		textOutput.add(pwErrorText = new JMenuItem("pointwise error"));
		pwErrorText.addActionListener(this);
		textOutput.add(printEdges = new JMenuItem("edge locations"));
		printEdges.addActionListener(this);

		textOutput.add(checkMass = new JMenuItem("check mass"));
		checkMass.setAccelerator(KeyStroke.getKeyStroke('M', ActionEvent.ALT_MASK));
		checkMass.addActionListener(this);

		textOutput.addSeparator();
		textOutput.add(clearText = new JMenuItem("clear"));
		clearText.setAccelerator(KeyStroke.getKeyStroke('C', ActionEvent.ALT_MASK));
		clearText.addActionListener(this);

		optionsMenu.add(LFMenu = new JMenu("Look and Feel"));
		LFMenu.add(signalLF = new JRadioButtonMenuItem("Java SENOPDE"));
		signalLF.setSelected(true);
		signalLF.addItemListener(this);
		LFMenu.add(metalLF = new JRadioButtonMenuItem("Java Metal"));
		metalLF.addItemListener(this);
		LFMenu.add(motifLF = new JRadioButtonMenuItem("X Windows"));
		motifLF.addItemListener(this);
		LFMenu.add(windowsLF = new JRadioButtonMenuItem("MS Windows"));
		windowsLF.addItemListener(this);
		LFGroup = new ButtonGroup();
		LFGroup.add(windowsLF);
		LFGroup.add(metalLF);
		LFGroup.add(motifLF);
		LFGroup.add(signalLF);

		optionsMenu.add(otherOptionsMenu = new JMenu("Other Options"));

		otherOptionsMenu.add(tipsCBMI = new JCheckBoxMenuItem("Show ToolTips"));
		tipsCBMI.setSelected(true);
		tipsCBMI.addItemListener(this);
		otherOptionsMenu.add(whiteBackGround = new JCheckBoxMenuItem("white background"));
		whiteBackGround.setSelected(false);
		otherOptionsMenu.add(drawAxes2d = new JCheckBoxMenuItem("draw 2d Axes"));
		drawAxes2d.setAccelerator(KeyStroke.getKeyStroke('A', ActionEvent.ALT_MASK));
		drawAxes2d.setSelected(true);
		otherOptionsMenu.add(xyCoord = new JCheckBoxMenuItem("(x,y) coordinates"));
		xyCoord.setAccelerator(KeyStroke.getKeyStroke('O', ActionEvent.ALT_MASK));


		menubar.add(fileMenu = new JMenu("File")); 
		fileMenu.add(LOADSIGNAL = new JMenuItem("Load Function"));
		LOADSIGNAL.setAccelerator(KeyStroke.getKeyStroke('F', ActionEvent.ALT_MASK));
		LOADSIGNAL.setEnabled(!inApplet);
		LOADSIGNAL.addActionListener(this);
		fileMenu.add(LOADEXACT = new JMenuItem("Load Exact/Reference"));
		LOADEXACT.setAccelerator(KeyStroke.getKeyStroke('R', ActionEvent.ALT_MASK));
		LOADEXACT.setEnabled(!inApplet);
		LOADEXACT.addActionListener(this);

		menubar.add(viewMenu = new JMenu("View"));
		viewMenu.add(UVIEW = new JCheckBoxMenuItem("Function"));
		UVIEW.setAccelerator(KeyStroke.getKeyStroke('D', ActionEvent.ALT_MASK));
		UVIEW.setSelected(true);
		UVIEW.addActionListener(this);
		viewMenu.add(EVIEW = new JCheckBoxMenuItem("Exact/Reference "));
		EVIEW .setAccelerator(KeyStroke.getKeyStroke('E', ActionEvent.ALT_MASK));
		EVIEW.setSelected(true);
		EVIEW.addActionListener(this);
		viewMenu.add(UDVIEW = new JCheckBoxMenuItem("Derivative"));
		UDVIEW.setSelected(false);
		viewMenu.add(UEVIEW = new JCheckBoxMenuItem("Edges"));
		UEVIEW.setAccelerator(KeyStroke.getKeyStroke('G', ActionEvent.ALT_MASK));
		UEVIEW.addActionListener(this);
		UEVIEW.setSelected(true);
		viewMenu.add(UNVIEW = new JCheckBoxMenuItem("Non-linear Enhancement"));
		UNVIEW.setAccelerator(KeyStroke.getKeyStroke('N', ActionEvent.ALT_MASK));
		UNVIEW.addActionListener(this);
		UNVIEW.setSelected(true);
		viewMenu.add(UPVIEW = new JCheckBoxMenuItem("Post-processed "));
		UPVIEW.setAccelerator(KeyStroke.getKeyStroke('P', ActionEvent.ALT_MASK));
		UPVIEW.setSelected(true);
		UPVIEW.addActionListener(this);
		viewMenu.add(MEVIEW = new JCheckBoxMenuItem("manual edges"));
		MEVIEW.setAccelerator(KeyStroke.getKeyStroke('M', ActionEvent.ALT_MASK));
		MEVIEW.setSelected(false);
		MEVIEW.addActionListener(this);


		menubar.add(modeMenu = new JMenu("Mode"));
		modeMenu.add(EDGEMODE = new JRadioButtonMenuItem("Find Edges"));
		EDGEMODE.addActionListener(this);
		EDGEMODE.setSelected(true);
		modeMenu.add(DEDGEMODE = new JRadioButtonMenuItem("Find Derivative Edges"));
		DEDGEMODE.addActionListener(this);

		modeMenu.add(PPMODE = new JRadioButtonMenuItem("Post Process"));
		PPMODE.addActionListener(this);
		Mode2Group = new ButtonGroup();
		Mode2Group.add(DEDGEMODE);
		Mode2Group.add(EDGEMODE);
		Mode2Group.add(PPMODE);


		menubar.add(postProcessingMenu = new JMenu("Post Processing"));
		postProcessingMenu.add(GEGEN2 = new JRadioButtonMenuItem("Gegenbauer"));
		GEGEN2.addActionListener(this);
		GEGEN2.setSelected(true);

		postProcessingMenu.add(GEGEN2B = new JRadioButtonMenuItem("Gegenbauer B"));
		GEGEN2B.addActionListener(this);
		postProcessingMenu.addSeparator();
		postProcessingMenu.add(FILTER = new JRadioButtonMenuItem("Exponential Filter"));
		FILTER.addActionListener(this);
		postProcessingMenu.addSeparator();
		postProcessingMenu.add(HYBRID = new JRadioButtonMenuItem("Hybrid"));
		HYBRID.addActionListener(this);
		postProcessingMenu.add(HYBRIDB = new JRadioButtonMenuItem("Hybrid B"));
		HYBRIDB.addActionListener(this);
		ppGroup = new ButtonGroup();
		ppGroup.add(GEGEN2);
		ppGroup.add(GEGEN2B);
		ppGroup.add(HYBRID);
		ppGroup.add(HYBRIDB);
		ppGroup.add(FILTER);


		menubar.add(examplesMenu = new JMenu("Examples"));
		examplesMenu.add(EX9	= new JMenuItem("Step Function"));
		EX9	.addActionListener(this);
		examplesMenu.add(EX10 = new JMenuItem("Sin(M*Pi*x)"));
		EX10.addActionListener(this);
		examplesMenu.add(EX11 = new JMenuItem("center step"));
		EX11.addActionListener(this);
		examplesMenu.add(EX12 = new JMenuItem("combination"));
		EX12.addActionListener(this);
		examplesMenu.addSeparator();
		examplesMenu.add(EX1 = new JMenuItem("Hyperbolic Heat Transfer, S=0"));
		EX1.addActionListener(this);
		examplesMenu.add(EX2 = new JMenuItem("Hyperbolic Heat Transfer"));
		EX2.addActionListener(this);
		examplesMenu.add(EX6 = new JMenuItem("Shallow Water Equations"));
		EX6.addActionListener(this);

		examplesMenu.add(EX3 = new JMenuItem("Homogeneous Fluidized Bed, shock/rarefaction"));
		EX3.addActionListener(this);
		examplesMenu.add(EX4 = new JMenuItem("Homogeneous Fluidized Bed, shock/shock"));
		EX4.addActionListener(this);

		examplesMenu.add(EX5 = new JMenuItem("Fluidized Bed, t=0.5"));
		EX5.addActionListener(this);
		examplesMenu.add(EX7 = new JMenuItem("Fluidized Bed, t=4.0"));
		EX7.addActionListener(this);
		examplesMenu.add(EX8 = new JMenuItem("Reactive Euler Equations"));
		EX8.addActionListener(this);

		menubar.add(helpMenu = new JMenu("About"));
		helpMenu.add(aboutSignal = new JMenuItem("about")); 
		aboutSignal.addActionListener(this);

		// Brings the B variant controls, the discrete point toggle and the button backgrounds into
		// their initial state.
		setMenuStates();


		// A proportional divider location depends on the split pane's current size, so it is set
		// again whenever the pane is resized.
		splitPaneV.setDividerLocation(0.9);

		splitPaneV.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				splitPaneV.setDividerLocation(0.9);
			}
		}
		);//componentadapter
        setSize(800,500);
	}



	public void startCalc() {
		// Runs run() on its own thread. While that thread is alive, Go starts no second one.
		if(calcThread == null || !calcThread.isAlive()) {
			calcThread = new Thread(this);
			calcThread.setPriority(Thread.NORM_PRIORITY - 1);
			calcThread.start();
		}
	}

	/**
	 * Only drops the reference, which lets the next startCalc create a new thread; run() never
	 * reads calcThread, so a calculation already running goes on to its end.
	 */
	public void stopCalc() {
		calcThread = null;
	}

	/**
	 * Runs on the worker thread. The selected Mode item decides the branch, and every branch ends
	 * by pushing the arrays to the plot and resetting the menu states.
	 */
	public void run() {

		setDialogTextNR("calculating...   ");
		long startTime = System.currentTimeMillis();
		long endTime;
		Integer ij;
		Double dj;
		int last, i;



		if(EDGEMODE.isSelected()) { 
			// With JCRIT = 200, Q = 4 and N = 200: 200^0.25 is 3.7606, sqrt(1/200) is 0.07071, and
			// the printed minimum is about 0.26591.
			setDialogText("edge min: "+ NF.format(Math.pow(JCRIT,1.0/Q)*Math.sqrt(1.0/N)));

			// A fresh vector replaces the previous edges, including manually selected ones, before
			// findEdges fills it; ue and un receive the edge and enhancement data for plotting.
			edges = new Vector();
			edgeDetect.findEdges(u, JCRIT, Q, ue, un, edges, NE);

			int edgeLen = edges.size();
			setDialogText(" "); 
			setDialogTextNR("edge locations:"); 
			for(i=0;i<edgeLen;i++) {
				dj = (Double)edges.elementAt(i);
//xi goes from -1 to 1
				setDialogTextNR(" "+NF.format(g(map,alphaM,betaM,-dj.doubleValue())));
			}
			setDialogText(" "); 
		} 
		else  if(DEDGEMODE.isSelected()) { 

			// The derivative is computed at most once for each data set. Loading a file or
			// choosing an example clears the flag, and setData may already have set it.
			if(! derivativeDataCalculated) {
				utility.Derivative( u, ud);

				// Chain rule: utility.Derivative works in the reference variable x, so dividing by
				// g'(x) gives the slope in the mapped coordinate xm.
				for(i=0;i<=N;i++) { 
					ud[i] = (1.0/gp(map,alphaM,x[i]))*ud[i];
				}
				derivativeDataCalculated = true;
			}

			edgesD = new Vector();
			// Results go to edgesD, ued and und, and edges is left unchanged; the AD button later
			// merges edgesD into edges.
			edgeDetectAB.findEdges(ud, JCRIT, Q, ued, und, edgesD, NE, Ae, Be, xm);

			int edgeDLen = edgesD.size();
			setDialogText(" "); 
			setDialogTextNR("derivative edge locations:"); 
			for(i=0;i<edgeDLen;i++) {
				dj = (Double)edgesD.elementAt(i);
//xi goes from -1 to 1
				setDialogTextNR(" "+NF.format(g(map,alphaM,betaM, -dj.doubleValue())));
			}
			setDialogText(" "); 
		} 
//post processing mode, assume edges already found
		else  if(PPMODE.isSelected()) { 
//fill discont
			discont = new double[edges.size()];
			// discont keeps the order of edges, so the subinterval reports below follow the edge
			// order.
			for(i=0;i<edges.size();i++) {
				dj = (Double)edges.elementAt(i);
				discont[i] = dj.doubleValue();
			}

			if(GEGEN2.isSelected()) {
				Lv = new Vector();
				mv = new Vector();

				// Fills up, and fills mv and Lv with one m and one L for each subinterval.
				gegenbauerReconstruction.postProcess(u, discont, LK, MK, up, mv, Lv);

				// The report runs from the last subinterval back to the first and reads
				// discont[last+1]. It therefore relies on mv holding fewer entries than discont,
				// one for each gap between consecutive edges.
				last = mv.size()-1;
				setDialogText(" "); 
				for(i=0;i<=last;i++) {
					ij = (Integer)mv.elementAt(last-i);
					dj = (Double)Lv.elementAt(last-i);
					// Each line shows the two mapped end points of a subinterval, then its m and
					// L.
					setDialogText("("+NF.format(g(map,alphaM,betaM, -discont[last-i+1]))+","+NF.format(g(map,alphaM,betaM, -discont[last-i]))+"): m="+ij.intValue()+": L="+NF.format(dj.doubleValue()));
				}
				// Enables Gegenbauer B and the GB dialog once setMenuStates runs at the end of
				// run().
				bGegenAvailable = true;
			}

			if(GEGEN2B.isSelected()) {
				gegenbauerReconstructionB.postProcess(u, discont, up, mv, Lv);
			}

			// Hybrid uses LK and MK like Gegenbauer, and also the filter strength, the filter
			// order and one common width filterEPS.
			if(HYBRID.isSelected()) {
				hybrid.postProcess(u, discont, LK, MK, up, mv, Lv,alpha,gammaF,filterEPS);

				// Each edge starts with the same width; the HB dialog and the Hybrid B method then
				// work from this per-edge list.
				filterEpsV = new Vector();
				for(i=0;i<discont.length;i++) {
					filterEpsV.addElement(new Double(filterEPS));
				}
				bHybridAvailable = true;
			}

			// The Post Processing items share one ButtonGroup, so at most one of these branches
			// produces up. Filter runs only when Hybrid B is not the selected item.
			if(HYBRIDB.isSelected()) {
				hybridB.postProcess(u, discont, up, mv, Lv,filterEpsV,alpha,gammaF);
			}
			else if(FILTER.isSelected()) {
				// Exponential filter: discrete Chebyshev coefficients are computed from the
				// samples, damped, and summed back on the same grid.
				double coe[] = new double[N+1];
				double cbetahat[] = new double[N+1];
				// theta = pi/N, so cos(i*j*theta) is the Chebyshev polynomial T_j at cos(i*pi/N),
				// which is -x[i].
				double dx = 1.0/N;
				double theta = dx*Math.PI;

				// cbetahat[i] = (2/N)*CJ(i,N)*sum over j of CJ(j,N)*u[j]*cos(i*j*pi/N), an O(N^2)
				// sum with no FFT.
				for(i=0;i<=N;i++) {
					double cbet = 0.0;
					for(int j=0;j<=N;j++) {
						cbet += chebyshevPolynomial.CJ(j,N)*u[j]*Math.cos(i*j*theta);
					}
					cbetahat[i] = 2.0*chebyshevPolynomial.CJ(i,N)*dx*cbet;
				}

				for(i=0;i<=N;i++) {
					if(i <= filterCutOff) {
						coe[i] = cbetahat[i];
					}
					else {
						// With alpha = 36 and gammaF = 6, index i = N/2 is scaled by exp(-36/64),
						// about 0.570, and i = N by exp(-36), about 2.3e-16.
						coe[i] = Math.exp(-alpha*Math.pow(i*dx,gammaF))*cbetahat[i];
					}
				}


				// The synthesis evaluates the damped series at every grid point, so up keeps the
				// same N + 1 layout as u.
				for(i=0;i<=N;i++) {
					double sum1 = 0.0;
					for(int j=0;j<=N;j++) {
						sum1 += coe[j]*Math.cos(i*j*theta);
					}
					up[i] = sum1;
				}
			}
		}


		endTime = System.currentTimeMillis();
		// The plot is refreshed from the arrays on the worker thread after every mode, and the
		// elapsed time excludes this plotting.
		setData();
		can2d.startCalc();
		setDialogText("done..."+((endTime-startTime)/1000.0f) +" secs");
		setDialogText(" "); 
		// Among other things this clears the discrete point toggle, so the new plot starts with
		// connected points.
		setMenuStates();
	}

	void setMenuStates() {
		// Each B variant needs mv and Lv or filterEpsV from a previous run of its base method, so
		// it is enabled only when that base method has run on the current data.
		HYBRIDB.setEnabled(bHybridAvailable);
		hybridbButton.setEnabled(bHybridAvailable);
		GEGEN2B.setEnabled(bGegenAvailable);
		gegenbButton.setEnabled(bGegenAvailable);
		whiteBackGround.setSelected(false);
		errorText.setSelected(false);
		pwErrorText.setSelected(false);

		// The toggle is forced off and the plot told, so the flag and the plot agree after every
		// reset.
		DISCRETEPTS = false;
		can2d.setConnectedPoints(DISCRETEPTS);
		// The S button is green while manual selection is on; its default background is restored
		// here.
		savePostProcessedButton.setBackground(topPanel.getBackground());
		selectEdgesButton.setBackground(topPanel.getBackground());
	}

	/**
	 * Called by the Go button before the worker starts, so each run begins with an empty text
	 * panel.
	 */
	void before2dCalc() {
		bottomPanel.textDialog.resetTextDialog();
	}
	void before3dCalc() {
	}

	private void setUpData1d() {
		// N is one less than the number of values read, giving N + 1 samples on x_i = -cos(iπ/N)
		// from -1 to 1. For N = 2 the grid is -1, 0, 1.
		N = uv.size() - 1;
		setDialogText(" N = "+N);
		// Every per-point array is reallocated at the new length N + 1 and starts at zero, so
		// edges, enhancement, exact and post-processed values from the previous data are
		// discarded.
		x =  new double[N+1];
		u =  new double[N+1];
		e =  new double[N+1];
		me =  new double[N+1];
		up =  new double[N+1];
		ue =  new double[N+1];
		un =  new double[N+1];
		xm =  new double[N+1];
		ud =  new double[N+1];
		ued =  new double[N+1];
		und =  new double[N+1];

		for(int i=0;i<=N;i++) {
			Double dj = (Double)uv.elementAt(i);
			u[i] = dj.doubleValue();
			x[i] = -Math.cos(i*Math.PI/N);
			// Each value is mapped with the current map settings; changing them later does not
			// recompute xm until the data is loaded again.
			xm[i] = g(map,alphaM,betaM, x[i]);
		}
	}

	private void setUpExample1d() {
		// Each example starts with no derivative and no Gegenbauer or Hybrid results available.
		bGegenAvailable = false;
		bHybridAvailable = false;
		derivativeDataCalculated = false;

		// Arrays are sized from the current N, so every caller sets N before calling this and
		// fills u, x and xm afterwards.
		x =  new double[N+1];
		u =  new double[N+1];
		e =  new double[N+1];
		me =  new double[N+1];
		up =  new double[N+1];
		ue =  new double[N+1];
		un =  new double[N+1];
		xm =  new double[N+1];
		ud =  new double[N+1];
		ued =  new double[N+1];
		und =  new double[N+1];
	}

	/**
	 * Called by the AD button. It assumes edges is in ascending order, and each derivative edge is
	 * inserted between the two consecutive edges that strictly enclose it.
	 */
	private void mergeEdges() {
//merge edges from edges detector and edgesD detector
		Double dj, dj2, dj3;

		// ka indexes the last derivative edge. kb indexes the last edge and is refreshed after
		// each insertion, since the list grows.
		int ka = edgesD.size()-1;
		int kb = edges.size()-1;
		for(int ij=0;ij<=ka;ij++) {
			dj = (Double)edgesD.elementAt(ij);
			double xj = dj.doubleValue();
			for(int ik=0;ik<kb;ik++) {
				dj2 = (Double)edges.elementAt(ik);
				double xj2 = dj2.doubleValue();
				dj3 = (Double)edges.elementAt(ik+1);
				double xj3 = dj3.doubleValue();

//if value is inside of two consecutive edges, add it
				if(xj > xj2 && xj < xj3) {
					// Example: with edges [-1, 0.2, 1] and a derivative edge 0.5, the pair (0.2,
					// 1) encloses it, giving [-1, 0.2, 0.5, 1]. A value equal to an existing edge,
					// or outside the first and last edges, is not inserted.
					edges.insertElementAt(edgesD.elementAt(ij),ik+1);
					kb = edges.size()-1;
					break;
				}
			}
		}

		int edgeLen = edges.size();
		setDialogTextNR("edge locations:"); 
		for(int i=0;i<edgeLen;i++) {
			dj = (Double)edges.elementAt(i);
			setDialogTextNR(" "+NF.format(g(map,alphaM,betaM, -dj.doubleValue())));
		}
		setDialogText(" "); 

		// me is rebuilt from the merged list, so only these edges are marked.
		me = new double[N+1];
		double xi;

//mark the grid point of each edge; keeps the previous point when none matches
		int j=0;
		for(int ij=0;ij<edgeLen;ij++) {
			dj = (Double)edges.elementAt(ij);
			// The stored value is negated and mapped, so xi is on the xm scale for the bracket
			// test.
			xi = g(map,alphaM,betaM, -dj.doubleValue());
			for(int k=0;k<N;k++) {
				if(xi >= xm[k] && xi <= xm[k+1]) {
					j = k;
					break;
				}
			}
			// The mark goes on the left end of the enclosing grid interval, at the data value, so
			// the marker sits on the plotted function.
			me[j] = u[j];
		}
	}

	private void saveFile(String startDir, double data[]) {

		JFileChooser chooser = new JFileChooser();
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		chooser.setCurrentDirectory(new File(startDir));
		// Cancelling the chooser returns without writing anything.
		int returnVal = chooser.showSaveDialog(this);
		String selectedFile=null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile().getName();
		}
		else {
			return;
		}

		setDialogText(""+chooser.getCurrentDirectory() + File.separator +selectedFile);
		try {
			int i;
			// The file is opened from the chooser's current directory and the selected file's
			// name, and any existing file is overwritten.
			PrintWriter save = new PrintWriter( new FileWriter( chooser.getCurrentDirectory() + File.separator +selectedFile),true);
			// Writes N + 1 values, one per line, so data must hold at least N + 1 entries.
			for(i=0;i<=N;i++){
				save.println(data[i]);
			}
			save.close();
		}
		catch ( IOException e ) {
			// A write error is only printed to standard output, and the caller gets no indication
			// of it.
			System.out.println("error in file save");
		}
	}
	private void loadData(String startDir, Vector v) {
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(startDir));
		int returnVal = chooser.showOpenDialog(this);
		String selectedFile=null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile().getName();
		}
		else {
			return;
		}

		try {
			// Returns with v unchanged when the chooser is cancelled, and prints a message if the
			// file cannot be opened.
			BufferedReader in1 = new BufferedReader( new FileReader( chooser.getCurrentDirectory() + File.separator + selectedFile));
			try {
				String ua;
				while( ( ua = in1.readLine()) != null) {
					// Every line must be one number in Double's string syntax. A blank or
					// non-numeric line throws NumberFormatException, which is not caught here, and
					// the values read before it stay in v.
					v.addElement(new Double(ua));
				}
				in1.close();
			} 
			catch( IOException e ) {
				System.out.println("error in readLine");
			}

		} 
		catch( FileNotFoundException e ) {
			System.out.println("file not found");
		}
	}




// ItemListener #1
	public void itemStateChanged(ItemEvent e) {
		// Item events arrive for both selection and deselection.
		Object source = e.getSource();

		// Tooltips are switched for the whole application through the shared ToolTipManager.
		if(source == tipsCBMI) { 
			if(tipsCBMI.isSelected()) { 
				ToolTipManager.sharedInstance().setEnabled(true);
			}
			else { 
				ToolTipManager.sharedInstance().setEnabled(false);
			}
		}

		//Look and Feels
		if (source == signalLF) {
			// The state change is not checked, so a radio item's branch also runs when it is
			// deselected. ButtonGroup deselects the old item before it selects the new one, so the
			// newly chosen look and feel is the one left installed.
			theme = new SenopdeTheme();
			MetalLookAndFeel.setCurrentTheme(theme);
			try {
				UIManager.setLookAndFeel(
				"javax.swing.plaf.metal.MetalLookAndFeel");
				SwingUtilities.updateComponentTreeUI(this);
			} 
			catch(Exception evt) {
				System.out.println("Error loading L&F: " + evt);
			}
		}

		// If this look and feel is not available on the platform, the exception is printed and the
		// component tree is not refreshed.
		if (source == windowsLF) {
			try {
				UIManager.setLookAndFeel(
				"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				SwingUtilities.updateComponentTreeUI(this);
			} 
			catch(Exception evt) {
				System.out.println("Error loading L&F: " + evt);
			}
		}

		if (source == metalLF) {
			theme = new DefaultMetalTheme();
			MetalLookAndFeel.setCurrentTheme(theme);
			try {
				UIManager.setLookAndFeel(
				"javax.swing.plaf.metal.MetalLookAndFeel");
				SwingUtilities.updateComponentTreeUI(this);
			} 
			catch(Exception evt) {
				System.out.println("Error loading L&F: " + evt);
			}
		}


		if (source == motifLF) {
			try {
				UIManager.setLookAndFeel(
				"com.sun.java.swing.plaf.motif.MotifLookAndFeel");
				SwingUtilities.updateComponentTreeUI(this);
			} 
			catch(Exception evt) {
				System.out.println("Error loading L&F: " + evt);
			}
		}

	}


//ActionListener #1
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();

		// The first press starts manual selection and the second ends it; the plot adds points
		// through setEdge while manualEdge is true.
		if (source == selectEdgesButton) {
			manualEdge = !manualEdge;
			if(! manualEdge) {
				selectEdgesButton.setBackground(topPanel.getBackground());

				// The list was started as [1.0], with clicked positions appended in between, and
				// -1.0 is appended here. It is printed in entry order, then reversed, for example
				// from [1.0, 0.3, -1.0] to [-1.0, 0.3, 1.0].
				edges.add(new Double(-1.0));
				int edgeLen = edges.size();
				Double dj;

				setDialogText(" "); 
				setDialogTextNR("edge locations:"); 
				for(int i=0;i<edgeLen;i++) {
					dj = (Double)edges.elementAt(i);
					setDialogTextNR(" "+NF.format(g(map,alphaM,betaM, -dj.doubleValue())));
				}
				setDialogText(" "); 

				Vector sv = new Vector();
				for(int i=0;i<edgeLen;i++) {
					sv.addElement(edges.elementAt(i));
				}
				edges = new Vector();
				for(int i=0;i<edgeLen;i++) {
					edges.addElement(sv.elementAt(edgeLen-1-i));
				}
			}
			else {
				// Starting a selection clears the previous edges and edge marks.
				me = new double[N+1];

				edges = new Vector();
				edges.add(new Double(1.0));
				selectEdgesButton.setBackground(Color.green.darker());
			}
		}

		if (source == param4Button) {
			// Each press builds a new dialog bound to this applet; dialogs opened earlier are not
			// closed.
			p4Dialog = new paramDialog(this);
		}

		if (source == edgeParametersButton) {
			eDialog = new edgeDialog(this);
		}

		if (source == ppParametersButton) {
			ppDialog = new postProcessDialog(this);
		}

		if (source == filterParametersButton) {
			fDialog = new filterDialog(this);
		}

		if (source == gegenbButton) {
			gbDialog = new gegenbDialog(this);
		}

		if (source == hybridbButton) {
			hbDialog = new hybridbDialog(this);
		}

		if (source == mapParamButton) {
			mDialog = new mapDialog(this);
		}

		// SP, SE and SN write up, ue and un, one value per line.
		if (source == savePostProcessedButton) {
			String dataDirectory = "C:"+File.separator+"j"+File.separator+"signal"+ File.separator+"data";
			saveFile(dataDirectory, up);
		}

		if (source == saveEdgesButton) {
			String dataDirectory = "C:"+File.separator+"j"+File.separator+"signal"+ File.separator+"data";
			saveFile(dataDirectory, ue);
		}

		if (source == saveNonlinearEnhanceButton) {
			String dataDirectory = "C:"+File.separator+"j"+File.separator+"signal"+ File.separator+"data";
			saveFile(dataDirectory, un);
		}
		if (source == LOADSIGNAL) {
			// The result flags are cleared before the chooser opens, so the B variants are
			// disabled even when the load is then cancelled.
			bGegenAvailable = false;
			bHybridAvailable = false;
			derivativeDataCalculated = false;
			setMenuStates();
			uv= new Vector();
			String dataDirectory = "C:"+File.separator+"j"+File.separator+"signal"+ File.separator+"data";
			loadData(dataDirectory, uv);
			// Nothing read (cancelled, missing or empty file): the data held stay.
			if(uv.isEmpty()) return;
			setUpData1d();
			goButton.setEnabled(true);
		}

		if (source == LOADEXACT) {
			uev= new Vector();
			// e is sized from the current N, so the exact data must be loaded after the function
			// and hold at least N + 1 lines; fewer, or none, leave e as it was.
			String dataDirectory = "C:"+File.separator+"j"+File.separator+"signal"+ File.separator+"data";
			loadData(dataDirectory, uev);
			if(uev.size() <= N) return;
			e = new double[N+1];
			for(int i=0;i<=N;i++) { 
				Double dj = (Double)uev.elementAt(i);
				e[i] = dj.doubleValue();
			}
		}

		if (source == clearText) {
			bottomPanel.textDialog.resetTextDialog();
		}


		// l1 holds each point's absolute error, l2 their running sum and l2a the sum of squares.
		if (source == errorText) {
			double linf = 0.0;
			double l1 = 0.0;
			double l2 = 0.0;
			double l2a = 0.0;

			// Every point has weight 1/N, whatever the grid spacing. For N = 2 and errors 0.1, 0.2
			// and 0.3: Linf = 0.3, L1 = 0.5*0.6 = 0.3, L2 = 0.5*sqrt(0.14), about 0.18708.
			double dx = 1.0/N;
			for(int i=0;i<=N;i++) { 
				l1 = Math.abs(up[i]-e[i]);
				if(l1 > linf) { 
					linf = l1;
				}
				l2a += l1*l1;
				l2 += l1;
			}
			setDialogText("    Linf="+NF.format(linf));
			setDialogText("     L1 ="+NF.format(dx*l2));
			setDialogText("     L2 ="+NF.format(dx*Math.sqrt(l2a)));
		}

		if (source == pwErrorText) {
			for(int i=0;i<=N;i++) { 
				// Positions are printed on the reference grid x in [-1,1], not on the mapped grid.
				setDialogText(" x="+NF.format(x[i])+"  e="+NF.format(Math.abs(up[i]-e[i])));
			}
		}

		if (source == checkMass) {
			double data = 0.0;
			double post = 0.0;
			// Left-endpoint sums over the mapped grid, so the last sample is never used. For xm =
			// -1, 0, 1 and u = 1, 2, 3 the data mass is 1*1 + 2*1 = 3.
			for(int i=0;i<N;i++) { 
				double dx = xm[i+1]-xm[i];
				data += u[i]*dx;
				post += up[i]*dx;
			}
			setDialogText(" data = "+NF.format(data) + " post = " +NF.format(post));
		}

		if (source == printEdges) {
			Double dj;
			int edgeLen = edges.size();
			setDialogTextNR("edge locations:"); 
			for(int i=0;i<edgeLen;i++) {
				dj = (Double)edges.elementAt(i);
//xi goes from -1 to 1
				setDialogTextNR(" "+NF.format(g(map,alphaM,betaM, -dj.doubleValue())));
			}
			setDialogText(" "); 
		}

		if (source == aboutSignal) {
			new AboutDialog();
		}

		// Toggles between discrete points and connected lines in the plot.
		if (source == discretePtsButton) {
			DISCRETEPTS = !DISCRETEPTS;
			can2d.setConnectedPoints(DISCRETEPTS);
		}

		// Refresh, Go, Stop and AD are handled in one else-if chain, because one event has only
		// one source.
		if (source == refreshButton) {
			setData();
			can2d.startCalc();
		}
		else if (source == goButton) {
			before2dCalc();
			startCalc();
		}
		else if (source == stopButton) {
			// Stops the plot's drawing only; a running calculation thread is not affected.
			can2d.stopCalc();
		}
		else if (source == acceptDerivEdgeButton) {
			mergeEdges();
		}


		// File examples copy the interval, plot range, map type, map parameter and N from the
		// example class. They then allocate the arrays with setUpExample1d, which needs N first,
		// and rebuild the grid. They are not plotted until Go or refresh.
		if(source == EX1) { 
			hh2data h = new hh2data();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;

			map  = h.map;
			alphaM = h.alpha;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();
			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			// Without exact data, e stays at the zeros from setUpExample1d.
			if(h.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = h.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX2) { 
			hh3data h = new hh3data();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;
			map  = h.map;
			alphaM = h.alpha;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(h.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = h.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX3) { 
			fbed1data h = new fbed1data();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;
			map  = h.map;
			alphaM = h.alpha;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(h.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = h.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX4) { 
			fbed2data h = new fbed2data();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;
			map  = h.map;
			alphaM = h.alpha;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(h.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = h.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX5) { 
			fbednhdata05 h = new fbednhdata05();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;
			map  = h.map;
			alphaM = h.alpha;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(h.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = h.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX6) { 
			swData data = new swData();
			A = data.A;
			B = data.B;
			uMin = data.uMin;
			uMax = data.uMax;
			map  = data.map;
			alphaM = data.alpha;
			N = data.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = data.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(data.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = data.exact[i];
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX7) { 
			fbednhdata40 h = new fbednhdata40();
			A = h.A;
			B = h.B;
			uMin = h.uMin;
			uMax = h.uMax;
			map  = h.map;
			alphaM = h.alpha;
			// This example also sets betaM, used by map 3, and copies no exact data, so e stays
			// zero.
			betaM = h.beta;
			N = h.N;
			setDialogText(" N = "+N);
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				u[i] = h.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			goButton.setEnabled(true);
			setMenuStates();
		}

		if(source == EX8) { 
			rEulerData data = new rEulerData();
			A = data.A;
			B = data.B;
			uMin = data.uMin;
			uMax = data.uMax;
			map  = data.map;
			alphaM = data.alpha;
			N = data.N;
			setDialogText(" N = "+N);
			setUpExample1d();
			

			for(int i=0;i<=N;i++) {
				u[i] = data.data[i];
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
			}

			if(data.hasExact) {
				for(int i=0;i<=N;i++) {
					e[i] = data.exact[i];
				}
			}
			
			goButton.setEnabled(true);
			setMenuStates();
		}


		// Formula examples use Nex points and keep the current map settings, and they plot at
		// once.
		if(source == EX9) { 
			A = -1;
			B = 1;
			uMin = -1.1;
			uMax = 1.1;
			N = Nex;
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
				// Step at xm = 0: the point 0 itself gets -1, and every point to its right gets 1.
				if(xm[i] <= 0.0) { 
					u[i] = -1.0;
					e[i] = -1.0;
				}
				else { 
					u[i] = 1.0;
					e[i] = 1.0;
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
			setData();
			can2d.startCalc();
		}

		if(source == EX10) { 
			A = -1;
			B = 1;
			uMin = -1.0;
			uMax = 1.0;
			N = Nex;
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
				// With M = 20 on [-1,1] the sine has period 0.1, giving 20 full periods.
				u[i] = Math.sin(M*Math.PI*xm[i]);
				e[i] = u[i];
			}

			goButton.setEnabled(true);
			setMenuStates();
			setData();
			can2d.startCalc();
		}

		if(source == EX11) { 
			A = -1;
			B = 1;
			uMin = -0.1;
			uMax = 1.1;
			N = Nex;
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
				// The value is 1 only on the open range (-1+M, 1-M), so it needs M < 1. M = 0.5
				// gives a plateau on (-0.5, 0.5), while M = 20 gives zero everywhere.
				if(xm[i] <= -1.0+M) {
					u[i] = 0.0;
					e[i] = 0.0;
				}
				else if(xm[i] >= 1.0-M) { 
					u[i] = 0.0;
					e[i] = 0.0;
				}
				else { 
					u[i] = 1.0;
					e[i] = 1.0;
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
			setData();
			can2d.startCalc();
		}

		if(source == EX12) { 
			A = -1;
			B = 1;
			uMin = -0.1;
			uMax = 3.3;
			N = Nex;
			setUpExample1d();

			for(int i=0;i<=N;i++) {
				x[i] = -Math.cos(i*Math.PI/N);
				xm[i] = g(map,alphaM,betaM, x[i]);
				// The branches are tested in order, so xm = 0 falls in this Gaussian branch, not
				// in the constant branch below. With M = 0.05 the exponent denominator is 4*0.0025
				// = 0.01.
				if(xm[i] <= 1.0 && xm[i] >= 0.0) { 
					u[i] =  3.0*Math.exp(-(xm[i]-0.5)*(xm[i]-0.5)/(4.0*M*M));
					e[i] = u[i];
				}
				else if(xm[i] < 0.32-1.0 && xm[i] >= -1.0) { 
					// On [-1, -0.68) the value rises from 1.5 + 1.5*exp(-6.4), about 1.5025,
					// towards 3 at -0.68.
					u[i] =  1.5+1.5*Math.exp(20.0*(xm[i]-0.32+1.0));
					e[i] = u[i];
				}
				else if(xm[i] >= -0.40 && xm[i] <= 0.0) { 
					// The gap from -0.68 up to, but not including, -0.40 falls to the last branch
					// and gets 0.5.
					u[i] =  3.0;
					e[i] = u[i];
				}
				else { 
					u[i] = 0.5;
					e[i] = 0.5;
				}
			}

			goButton.setEnabled(true);
			setMenuStates();
			setData();
			can2d.startCalc();
		}

	}


	public void setData() {
		// The derivative is computed here too, so that turning on the Derivative view shows it
		// before any derivative edge run; the shared flag stops a second computation.
		if(! derivativeDataCalculated && UDVIEW.isSelected()) { 
			utility.Derivative( u, ud);

			for(int i=0;i<=N;i++) { 
				ud[i] = (1.0/gp(map,alphaM,x[i]))*ud[i];
			}
			derivativeDataCalculated = true;
		} 

		// The plot's vectors are emptied first so that points from earlier data do not accumulate.
		plot2d.resetVectors();
		for(int i=0;i<=N;i++) { 
			plot2d.setGrid(xm[i]);
			plot2d.setU(u[i]);
			plot2d.setExact(e[i]);
			plot2d.setME(me[i]);
			plot2d.setUP(up[i]);
			plot2d.setUD(ud[i]);
			// The Derivative view plots the derivative's edge and enhancement arrays in place of
			// the function's.
			if(UDVIEW.isSelected()) { 
				plot2d.setUE(ued[i]);
				plot2d.setUN(und[i]);
			}
			else { 
				plot2d.setUE(ue[i]);
				plot2d.setUN(un[i]);
			}
		}
	}


	// maps t in [-1,1] to [A,B]; the map type is taken from the field map
	public double g(int mapIndex,double alpha, double a, double t) {
		// Map 1 sends t = ±1 to ±1 before IMAP. With alpha = 0.99, t = 0.5 gives
		// asin(0.495)/asin(0.99), about 0.5178/1.4293 = 0.3623.
		if(map == 1) { 
			return IMAP(Math.asin(alpha*t)/Math.asin(alpha));
		} 
		else if (map == 2) { 
			// The cubic also fixes t = ±1, and it is strictly increasing for 0 < alpha <= 1.
			return IMAP((1-alpha)*t*t*t  + alpha*t);
		} 
		else if (map == 3) { 
			// The point a in [A,B] is moved to xi in [-1,1]. At t = 1 the tangent argument is
			// atan(alpha*(1-xi)), giving xi + (1-xi) = 1, and at t = -1 it gives -1, so the ends
			// still reach A and B.
			double xi = -1 + 2*(a-A)/(B-A);
			double ximafa = Math.atan(alpha*(1 -xi));
			double xipma = Math.atan(alpha*(1+ xi));
			double x0 = 0.5*(ximafa + xipma);
			double alpha0 = -0.5*(ximafa - xipma);
			return IMAP(xi + Math.tan(x0*(t - alpha0/x0))/alpha);
		} 
		else { 
			return IMAP(t);
		} 
	}	

	/**
	 * Linear map of [-1,1] onto [A,B]. With A = 0 and B = 2, t = -1 gives 0, t = 0 gives 1 and t =
	 * 0.5 gives 1.5.
	 */
	public double IMAP(double t) { 
		return 0.5*((B-A)*t + (B+A));
	}


	// derivative of the map g; the map type is taken from the field map
	public double gp(int mapIndex,double alpha, double x) {
		// Derivative of map 1 of g. With A = -1, B = 1 and alpha = 0.99, at x = 0 it is
		// 0.99/1.4293, about 0.6927.
		if(map == 1) { 
			return 0.5*(B-A)*(alpha/Math.asin(alpha))*(1.0/Math.sqrt(1.0-alpha*alpha*x*x));
		} 
		else if (map == 2) { 
			// The derivative of the cubic, scaled by the IMAP factor 0.5*(B-A).
			return 0.5*(B-A)*((1-alpha)*3*x*x  + alpha);
		} 
		else if (map == 3) { 
			// Derivative of map 3 of g, with a = betaM: 0.5(B - A)·x0/(alpha·cos²(x0·x - alpha0)).
			double xi = -1 + 2*(betaM-A)/(B-A);
			double ximafa = Math.atan(alpha*(1 -xi));
			double xipma = Math.atan(alpha*(1+ xi));
			double x0 = 0.5*(ximafa + xipma);
			double alpha0 = -0.5*(ximafa - xipma);
			double c = Math.cos(x0*x - alpha0);
			return 0.5*(B-A)*x0/(alpha*c*c);
		} 
		else { 
			return 0.5*(B-A)*(1);
		} 
	}	


	/**
	 * Queried outside this class to decide whether cursor coordinates are shown.
	 */
	public boolean xyCoords() {
		return xyCoord.isSelected();
	}

	/**
	 * setDialogTextNR writes the pieces of a report line, and a following setDialogText call
	 * finishes the line.
	 */
	public static void setDialogText(String s) {
		bottomPanel.setDialogText(s);
	}
	public static void setDialogTextNR(String s) {
		bottomPanel.setDialogTextNR(s);
	}
	public int  getNFMIN() {
		return NFMIN;
	} 
	public int  getNFMAX() {
		return NFMAX;
	} 
	/**
	 * The formatter is updated at once, so later output uses the new digit count.
	 */
	public void setNFMIN(int i) {
		NFMIN = i;
		NF.setMinimumFractionDigits(NFMIN);
	} 
	public void setNFMAX(int i) {
		NFMAX = i;
		NF.setMaximumFractionDigits(NFMAX);
	} 

	public  boolean  whiteBackGround() {
		return whiteBackGround.isSelected();
	}
	public  boolean  drawAxes2d() {
		return drawAxes2d.isSelected();
	}

	public  double  getUMin() {
		return uMin;
	}
	public  double  getUMax() {
		return uMax;
	}

	public void setUMin(double d) {
		uMin = d;
	}
	public void setUMax(double d) {
		uMax = d;
	}


	public int getNex() {
		return Nex;
	}
	public void setNex(int p) {
		Nex = p;
	}
	public double getM() {
		return M;
	}
	public void setM(double d) {
		M = d;
	}
	/**
	 * Same values as getA and getB.
	 */
	public double getLBP() {
		return A;
	}
	public double getRBP() {
		return B;
	}
	public double getMK() {
		return MK;
	}
	public double getLK() {
		return LK;
	}

	public void setMK(double p) {
		MK = p;
	}
	public void setLK(double p) {
		LK = p;
	}
	public double getJCRIT() {
		return JCRIT;
	}
	public int getQ() {
		return Q;
	}

	public void setJCRIT(double p) {
		JCRIT = p;
	}
	public void setQ(int p) {
		Q = p;
	}

	public int getNE() {
		return NE;
	}

	public void setNE(int p) {
		NE = p;
	}

	public double getAe() {
		return Ae;
	}
 
	public void setAe(double p) {
		Ae = p;
	}

	public double getBe() {
		return Be;
	}

	public void setBe(double p) {
		Be = p;
	}

	public double getAlpha() {
		return alpha;
	}
	public double getGammaF() {
		return gammaF;
	}
	public int getFilterCutOff() {
		return filterCutOff;
	}


	public void setAlpha(double p) {
		alpha = p;
	}
	public void setGammaF(double p) {
		gammaF = p;
	}
	public void setFilterCutOff(int p) {
		filterCutOff = p;
	}

	public double getFilterEPS() {
		return filterEPS;
	}
 
	public void setFilterEPS(double p) {
		filterEPS = p;
	}

	public int getMap() {
		return map;
	}

	public void setMap(int p) {
		map = p;
	}


	public double getA() {
		return A;
	}
 
	public void setA(double p) {
		A = p;
	}

	public double getB() {
		return B;
	}

	public void setB(double p) {
		B = p;
	}


	public double getAlphaM() {
		return alphaM;
	}

	public void setAlphaM(double p) {
		alphaM = p;
	}

	public double getBetaM() {
		return betaM;
	}

	public void setBetaM(double p) {
		betaM = p;
	}
	public boolean manualEdge() {
		return manualEdge;
	}
//adds a manual edge at the grid point nearest to xj
	public void setEdge(double xj) {
		// Remains 0 when xj lies outside the grid, and then the edge goes to the first point or
		// its neighbour.
		int j=0;

		// No break, so when xj equals a grid point that lies in two intervals, the later interval
		// is used.
		for(int k=0;k<N;k++) {
			if(xj >= xm[k] && xj <= xm[k+1]) {
				j = k;
			}
		}
//check which neighbor is closer
		if(!(Math.abs(xj -xm[j+1]) > Math.abs(xj-xm[j]))) {
			// Ties go to the right neighbour. With xm[j] = 0.1, xm[j+1] = 0.3 and xj = 0.2, point
			// j+1 is chosen.
			j++;
		}

		// The negated reference coordinate is stored, matching the convention that g(..., -value)
		// gives the position; the list is reversed when selection ends.
		edges.add(new Double(-x[j]));
		me[j] = u[j];
		setDialogText("edge added at x = "+NF.format(g(map,alphaM,betaM, -x[j])));
	}


	public static void main (String[] args){
		// Must be cleared before init, which reads it to enable the file load and save controls.
		inApplet= false;

		mainFrame = new JFrame();
		// Closing the window ends the whole JVM.
		mainFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		}
		);
		postProcess spp = new postProcess();
		spp.init();

		mainFrame.setSize(800,500);
		mainFrame.setLocation(50,50);
		mainFrame.setTitle("Spectral Signal Processing 1.0");
		mainFrame.getContentPane().add(spp, BorderLayout.CENTER);
		mainFrame.setVisible(true);	
 		// Set again after the frame is shown, since the proportional location needs the pane's
 		// real size.
 		spp.splitPaneV.setDividerLocation(0.9);
	}

}
