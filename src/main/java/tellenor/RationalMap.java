package tellenor;

import java.util.Iterator;
import java.util.LinkedList;

import monomials.Monomial;
import monomials.MonomialIdeal;

/**
 * This class represents the basic morphisms for deforming 
 * tellenor monomial ideals. Each morphism represent a simple 
 * deformation along one maximal chain, and it is called {@code simple}.
 * Composing a given number of simple deformations we obtain the so called 
 * {@code composed} deformations. One can compose deformations only if they 
 * are compatible: two compatible deformations {@code phi}, {@code psi} are 
 * such that {@code phi} does not exchange any monomial with {@code psi}. Given
 * two compatible deformations, we can merge them to obtain a third 
 * deformation. It is recommended to merge only if deformations are 
 * disjoint.
 * <p>
 * RationalMap instances do not impose a degree upon
 * the represented deformations, but are not necessarily 
 * indexed by their degree.  Thus, it is responsibility of the 
 * caller to ensure that the morphisms represented by a 
 * RationalMap are of the desired degree.
 * <p>
 * A rational deformation is defined by the permutation of 
 * monomials among two monomial ideals which fix the same 
 * Gotzmann number. Each permutation is performed along 
 * a quotient of the first ideal by some monomials and an addition 
 * to the final deformed ideal of some monomials, using @link PosetGraph.
 * <p>
 * The inputs of a rational map are the monomials defining the initial 
 * monomial ideal, the monomials defining the deformed monomial ideal 
 * and the Gotzmann number which is fixed. The monomials of the initial 
 * ideal are permuted with the monomials of the deformed one two by two, 
 * this means that the i_th x monomial is permuted with the i_th y monomial.
 * 
 * @see PosetGraph
 * 
 */

public class RationalMap{
    /**
     * Gotzmann number shared by every PosetGraph built for this map; merge() reuses it, so both
     * maps must carry the same value.
     */
    private int gotzmann;
    // Monomial ideal from which the deformation starts
    private MonomialIdeal begin;
    // Monomial ideal reached after the deformation 
    private MonomialIdeal end;
    // Both the monomials "in" and the monomials "out" change 
    // during the deformation 
    private LinkedList <Borders> inOut;
    // Counter of the simple deformation composing this quotient
    private int s;
    
    /**
     * Builds an quotient for a monomial ideal I which fixes a Gotzmann
     * number r.
     * 
     * @param r Gotzmann number
     * @param I Monomial ideal in which deformation begins
     * @param in Monomials of I which will be changed during
     *      the deformation and are defined by a sequence of positive integers,
     *      according to the rule below
     * 
     * @param out Monomials which will be added to obtain the monomial ideal 
     *      deformed; each monomials must be in the border of I and defined 
     *      according to the i.
     * 
     * <p>
     * Each monomial is defined by a sequence of positive integers; the
     * first integer represent the exponent of the last variable, the second
     * integer the exponent of the second to last variable and so forth.
     * <p>
     * Examples: 
     * <p>
     *      4 3 -> x2^4 * x1^3
     * <p>
     *      1 0 0-> x1 * x0
     * <p>
     *      0 -> 1
     * <p>
     * <b>Note:</b>
     * <p> The i-th element of {@code in} is different for the i-th element
     * of {@code out}. During the deformation, the monomials of {@code in} are
     * permuted with the ones from {@code out} i_th by i_th.
     * <p>
     * The first element contained in both {@code in} and {@code out} defines 
     * the rational deformation.
     * 
     * @throws IllegalArgumentException if {@code in} and {@code out} have 
     *    different sizes, or if the resulting deformation is not valid.
     *    
     */
    
   public RationalMap(int r, MonomialIdeal I, 
            LinkedList<Monomial> in, LinkedList<Monomial> out)
            throws IllegalArgumentException{	
        // The lists are paired by index, so a size mismatch would leave an in monomial with no
        // partner.
        if(in.size()!=out.size())
            throw new IllegalArgumentException("mismatch " 
                    + "between the number of monomials");
        
        gotzmann = r;
        begin = I;
        inOut = new LinkedList <>();
        // Empty lists give the identity map: size 0, end equal to begin, and no Borders stored.
        if(in.size() == 0){
            // there is no need to continue
            // there are not switching monomials
            s = 0;
            end = I;
        }
        else{
            s = 1;
            inOut.add( new Borders(in,out) );
            // The exchange is replayed on a fresh poset built from I, so the end ideal depends
            // only on I, r and the in/out lists.
            PosetGraph poset = new PosetGraph(I.numVariables(),r);
            poset.markIdeal(I);
            // All "in" monomials go to the quotient before any "out" monomial joins the ideal;
            // Borders.exchange keeps that order.
            inOut.getFirst().exchange(poset);
            // saturate() throwing IllegalArgumentException is what rejects an invalid deformation,
            // and it is rethrown with a fixed message.
            try {end = poset.getIdeal().saturate();
            } catch (IllegalArgumentException e) {
                // The poset.getIdeal() is not saturated - 
                // meaning the deformation is not valid
                throw new IllegalArgumentException("not valid " 
                        + "deformation");
            }
         }
    }
   /**
    * Builds a rational map from its start ideal, end ideal and borders.
    * @param r Gotzmann number
    * @param I MonomialIdeal
    * @param J MonomialIdeal
    * @param border List of borders
    * This constructor is to be used internally to the RationalMap class
    */
    private RationalMap(int r, MonomialIdeal I, MonomialIdeal J, 
            LinkedList<Borders> border){
        gotzmann = r;
        // The simple-deformation count is the number of borders, so a merged map of two simple
        // maps has size 2.
        s = border.size();
        begin = I;
        end = J;
        // The list is stored as given, not copied; merge() always passes a freshly built list.
        inOut = border ;
    }
    
   /**
    * Returns the monomial ideal from which the deformation "begins". It 
    * it usually called {@code start} ideal.
    * @return the monomial ideal in which quotient begins
    */
    public MonomialIdeal from(){
        return begin ; 
    }
   /**
    * Returns the monomial ideal reached after the 
    * deformation. In case of simple deformation this 
    * ideal can be related to begin() through one maximal 
    * chain. Instead, in case of composed deformation, they 
    * are related through more than one maximal chain.
    * We usually call end ideal such a monomial ideal.
    * @return the monomial ideal reached after deformation 
    */
    public MonomialIdeal to(){
        return end ; 
    }
   /**
    * Let x the border monomials of this morphism in the 
    * attached initial monomial ideal and y the border 
    * monomials the final monomial ideal. It return true 
    * if we keep x = y, false either.
    * @return true if x = y, false either
    */
    public boolean isIdentity(){
        // Identity means no border was recorded, not that begin equals end.
        if(s == 0) return true;
        else return false;
    }
    /**
     * Returns the monomials defining this ordered deformation, indeed they 
     * are the ones in common between the two ideals {@code start} and 
     * {@code end}. One belongs to {@code start} and the other one belongs to 
     * {@code end}.  
     * <p>
     * They are monomials with <b> degree </b>
     * <b> greater </b> or <b> equal </b> to the Gotzmann number of the 
     * ordered deformation.
     * <p>
     * NOTE: the output monomials are contained in two seperate array, 
     * array[0] and array[1].
     * 
     * @return an vector of two monomial containing in the first 
     * place {@code in} and in the second place {@code out}
     * @throws IllegalStateException if ordered deformation is composed 
     *      or is the identity
     * @see MonomialIdeal
     */
    public Monomial[] definingMonomials() 
            throws IllegalStateException{
        // Only a simple map has exactly one border, so the first border is the only one.
        if(isComposed() || isIdentity()) 
            throw new IllegalStateException("single "
                    + "deformation expected");
        
        Monomial[] mon = new Monomial[2];
        Iterator <Borders> iter = borders();
        Borders border = iter.next();
        mon[0] = border.definingIn();
        mon[1] = border.definingOut();
        return mon;
    }
   /**
    * Returns true this rational deformation is simple.
    * @return true if this morphism is simple, false either
    */
    public boolean isSimple(){
        if(s == 1) return true;
        else return false;
    }
   /**
    * Returns true this rational deformation is composed.
    * @return true, if so.
    */
    public boolean isComposed(){
        if(s > 1) return true;
        else return false;
    }
   /**
    * Returns the number of simple deformation contained in this 
    * quotient.
    * @return the number of simple quotient
    */
    public int size(){
        return s;
    }
   /**
    * Returns an iterator of the borders of all simple deformations
    * composing this rational map.
    * @return an iterator of the defining monomials
    */
    private Iterator <Borders> borders(){
        return inOut.iterator();
    }
   /**
    * Two deformations are compatible when there is no one
    * which performs an exchange between monomials changed 
    * from the other two deformations. In the other words
    * look impossible to compose two deformations between a 
    * plane conics {y^2+xz} and a plane line {x,y}.
    * <p>
    * <b>Note:</b>  in the morphism compatibility we assume that {@code
    * end}, which is the deformed ideal, fixes the same 
    * Gotzmann number.
    * 
    * @return true, if this and phi are compatible
    * 
    */
    public boolean isCompatible(RationalMap phi){
       // Maps starting from different ideals are never compatible, whatever their borders.
       if( ! from().equals(phi.from()) )
            return false;
        
        // Every border of this map is checked against every border of phi, so the cost is the
        // product of the two sizes.
        Iterator <Borders> thisborder = borders();
        while(thisborder.hasNext()){
            Borders b = thisborder.next();
            Iterator <Borders> phiborder = phi.borders();
            while(phiborder.hasNext())
                if( ! b.isCompatible(phiborder.next()) )
                    return false;
        }
        return true;
    }
    /**
     * Builds a composed morphism from either this deformation and a given 
     * phi. If they are not compatible an exception is thrown.
     * 
     * @param phi deformation to be merged
     * @return the deformation builded from this and phi
     * @throws IllegalArgumentException if this and phi are not compatible
     */
    public RationalMap merge(RationalMap phi)
            throws IllegalArgumentException{
        
        if( ! isCompatible(phi) )
            throw new IllegalArgumentException("not "
                    + "compatible deformations");
        
        // The merged end ideal is rebuilt from begin by replaying this map's borders and then
        // phi's, on one poset.
        PosetGraph poset = new PosetGraph(begin.numVariables(),gotzmann);
        poset.markIdeal(begin);
        Iterator <Borders> border = borders();
        while(border.hasNext())
            border.next().exchange(poset);
        
        Iterator <Borders> phiborder = phi.borders();
        while(phiborder.hasNext())
            phiborder.next().exchange(poset);
        
        LinkedList <Borders> newBorder = new LinkedList <>();
        newBorder.addAll(inOut);
        newBorder.addAll(phi.inOut);
        
        // As in the public constructor, the merged end ideal is saturated.
        return( new RationalMap(gotzmann, from(), poset.getIdeal().saturate() , newBorder) );
    }
    /**
    * Overrides the default {@code eqauls} method of the class Object.
    * 
    * @param o must be instanceof quotient
    * @return true if this is equivalent to obj
    * @see RationalMap
    */
    @Override
    public boolean equals(Object o){
        if(o == null) return false;
        if(this == o) return true;
        if( ! (o instanceof RationalMap) )
            return false;
        
        RationalMap phi = (RationalMap)o;
        // After the ideals match, each defining in monomial must appear in phi with the same
        // defining out monomial.
        if( from().equals(phi.from()) && to().equals( phi.to() ) ){
            // it looks right to check if the monomial in and out
            // match, that end() == end.phi() are consequences passed
            // throw phiInOut == thisInOut
            for(int i = 0 ; i < size() ; i++){
                Monomial x = inOut.get(i).definingIn();
                int j = 0;
                boolean found = false;
                // j stops at the first match, so the out monomial compared below belongs to the
                // same border as the matched in monomial.
                while( j < phi.size() && ! found){
                    Monomial y = phi.inOut.get(j).definingIn();
                    if(x.equals(y))
                        found = true;
                    else j++;
                }
                // The loop runs over this map's size only; with equal from/to ideals, a phi with
                // extra borders can still compare equal.
                if( ! found) return false;
                Monomial x1 = inOut.get(i).definingOut();
                Monomial y1 = phi.inOut.get(j).definingOut();
                if( ! x1.equals(y1)) return false;
            }
            return true; 
         }
        else return false;
    }
   /**
    * Return a string with explaining what are the 
    * monomials deformed by this deformation.
    * @return monomials deformed
    */
    public String monomialsInOut(){
        String s = "";
        Iterator <Borders> border = inOut.iterator();
        while(border.hasNext())
            s += border.next().toString();
        return s;
    }
    public String map(){
        // The identity prints a fixed word instead of any border text.
        if(isIdentity()) return "endpoint";
        else{
            Iterator <Borders> border = inOut.iterator();
            String str = "";
            while(border.hasNext())
                str += border.next().map();
            return str;
        }
    }
    /**
     * Overrides the default {@code toString} method of 
     * the class Object.
     * @return built a string which explain what this deformation does
     */
    @Override
    public String toString(){ 
        if(isIdentity()) 
            return begin.toString() + "_" + gotzmann + " endpoint";
        else{
            String s = begin.toString() + "_" + gotzmann + " -->";
            Iterator <Borders> border = inOut.iterator();
            while(border.hasNext())
                s += "\n" + border.next().toString();

            s += "\n--> " + end.toString() + "_" + gotzmann;
            return s;
        }
    }

    private class Borders{
    private LinkedList <Monomial> in;
    private LinkedList <Monomial> out;
    
    public Borders(LinkedList<Monomial> inside, LinkedList<Monomial> outside){
        in = (LinkedList<Monomial>)inside.clone();
        out = (LinkedList<Monomial>)outside.clone();
    }
    public void exchange(PosetGraph poset){
        Iterator <Monomial> inOut = in.iterator();
        while(inOut.hasNext())
            poset.inQuotient(inOut.next());
        
        Iterator <Monomial> outIn = out.iterator();
        while(outIn.hasNext())
            poset.inIdeal(outIn.next());
    }
    public Monomial definingIn(){
        // The first element of each list is the defining monomial; getFirst fails on an empty
        // list, which only the identity map could have.
        return in.getFirst();
    }
    public Monomial definingOut(){
        return out.getFirst();
    }
    public boolean commonIn(Monomial x){
        return in.contains(x);
    }
    public boolean commonOut(Monomial y){
        return out.contains(y);
    }
    public boolean isCompatible(Borders f){
        
        /*
         * The defining in monomial of each border must not be a Borel
         * successor of the defining out monomial of the other one.
         */
        Monomial x1 = definingIn();
        Monomial y2 = f.definingOut();
        // A defining in monomial that is a Borel successor of the other border's defining out
        // monomial makes the two maps clash.
        if(x1.succBorel(y2)) return false;
        
        Monomial x2 = f.definingIn();
        Monomial y1 = definingOut();
        if(x2.succBorel(y1)) return false;
        
        
        // Which border's in monomial is tested for moved-down successors depends on which defining
        // in monomial has the smaller min().
        if(x1.min() < x2.min()){
            // x1 < x2 hence a successor of x2 must be >= y1
            // and <= y2, otherwise it means there is an intersection
            // between the hypersurfaces of this and phi
            int minY1 = y1.min();
            // Only indices below the min of the other defining out monomial are tried, and only
            // where x2 has a positive exponent there.
            for(int i = 0 ; i < minY1 ; i++){
                if(x2.deg(i) > 0){
                    Monomial turnX2 = x2.moveDown(i);
                    if(commonOut(turnX2)) return false;
                }
            }
        }
        else if(x1.min() > x2.min()){
            // x2 < x1 hence a successor of x1 must be >= y2
            // and <= y1, otherwise it means there is an intersection
            // between the hypersurfaces of this and phi
            int minY2 = y2.min();
            for(int i = 0 ; i < minY2 ; i++){
                if(x1.deg(i) > 0){
                    Monomial turnX1 = x1.moveDown(i);
                    if(f.commonOut(turnX1)) return false;
                }
            }
        }
        // checking the other monomials:
        // no "in" monomial may also be an "in" monomial of f
        // and no "out" monomial may also be an "out" monomial of f
        Iterator <Monomial> monomIn = in.iterator();
        Iterator <Monomial> monomOut = out.iterator();
        
        // Both iterators advance together, which relies on in and out having the same size as the
        // constructor requires.
        while(monomIn.hasNext()){
            if(f.commonIn(monomIn.next()))
                return false;
            
            if(f.commonOut(monomOut.next()))
                return false;
        }
        return true;
    }
    public String map(){
        Iterator <Monomial> monomIn = in.iterator();
        Iterator <Monomial> monomOut = out.iterator();
        // The leading backslash brace opens a set-difference notation; s2 adds the union part.
        String s1 = "\\{";
        String s2 = "}U{";
        // this variable helps to write things well to the reader
        boolean first = true;
            while(monomIn.hasNext()){
                if(first == false){
                    // this time is not the first monomial
                    s1 += ",";
                    s2 += ",";
                }
                Monomial x = monomIn.next();
                s1 += x.toString();
                // Each pair prints as y_0*x+y_1*y, the line joining the in monomial x to its out
                // monomial.
                s2 += "y_0*"+x.toString()+"+y_1*"+monomOut.next().toString();
                first = false;
            }
            return s1+s2+"}";
        
    }
    @Override
    public String toString(){

        Iterator <Monomial> monomIn = in.iterator();
        Iterator <Monomial> monomOut = out.iterator();
        String s1 = "\\ {";
        String s2 = "} U {";
        // this variable helps to write things well to the reader
        boolean first = true;
            while(monomIn.hasNext()){

                if(first == false){
                    // this time is not the first monomial
                    s1 += ",";
                    s2 += ",";
                }
                s1 += monomIn.next().toString();
                s2 += monomOut.next().toString();
                first = false;
            }    
            return s1+s2+"}";
        }
    }
}
