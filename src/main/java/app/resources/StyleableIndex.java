/*
 * Holds two kinds of fixed lookup data as public static final fields: int constants that serve as
 * zero-based positions, and int arrays whose entries are the values found at those positions. A
 * caller picks one of the arrays, then uses an index constant to select a single entry from it, so
 * each index must be smaller than the length of the array it is paired with. The class has no
 * instance state and no methods, and no code here writes to the arrays after class initialization
 * assigns them. The constant values repeat freely across names because each one counts from the
 * start of its own array.
 */
package app.resources;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static and
 * is read through the class name, and because the class is final it cannot be subclassed to add
 * further members.
 */
public final class StyleableIndex {
    /**
     * Each int field here is a static final primitive set from a constant expression, so Java
     * copies its value into every class that reads it at compile time; a changed number only
     * reaches callers that are recompiled, and reading one of these fields does not by itself
     * trigger class initialization or build the arrays below.
     */
    public static final int attrIndexA0 = 17;
    public static final int attrIndexA2 = 8;
    public static final int attrIndexB0 = 18;
    public static final int attrIndexB2 = 9;
    /**
     * B3, B4, B5 and C all hold 0: equal numbers under different names are expected, since each
     * index counts from the start of whichever array it is used with, so the same value 0 can name
     * the first slot of several different arrays.
     */
    public static final int attrIndexB3 = 0;
    public static final int attrIndexB4 = 0;
    public static final int attrIndexB5 = 0;
    public static final int attrIndexC = 0;
    public static final int attrIndexC0 = 19;
    public static final int attrIndexC2 = 10;
    public static final int attrIndexC3 = 1;
    public static final int attrIndexC4 = 1;
    public static final int attrIndexC5 = 1;
    public static final int attrIndexD = 1;
    public static final int attrIndexD0 = 20;
    public static final int attrIndexD2 = 11;
    public static final int attrIndexD3 = 2;
    public static final int attrIndexD4 = 2;
    public static final int attrIndexD5 = 2;
    public static final int attrIndexE = 2;
    public static final int attrIndexE0 = 21;
    public static final int attrIndexE2 = 12;
    public static final int attrIndexE3 = 3;
    public static final int attrIndexE4 = 3;
    public static final int attrIndexF = 3;
    public static final int attrIndexF0 = 22;
    public static final int attrIndexF1 = 0;
    public static final int attrIndexF2 = 13;
    public static final int attrIndexF3 = 4;
    public static final int attrIndexF4 = 4;
    public static final int attrIndexG = 4;
    public static final int attrIndexG0 = 23;
    public static final int attrIndexG1 = 1;
    public static final int attrIndexG2 = 14;
    public static final int attrIndexG3 = 5;
    public static final int attrIndexG4 = 5;
    public static final int attrIndexH = 5;
    public static final int attrIndexH0 = 24;
    public static final int attrIndexH2 = 15;
    public static final int attrIndexH3 = 6;
    public static final int attrIndexH4 = 6;
    public static final int attrIndexI = 6;
    public static final int attrIndexI0 = 25;
    public static final int attrIndexI1 = 0;
    /**
     * I2 jumps to 18 straight after H2 at 15, so no capital suffix-2 constant holds 16 or 17; an
     * array used with J2 needs at least 20 entries, because J2 reads position 19.
     */
    public static final int attrIndexI2 = 18;
    public static final int attrIndexI3 = 7;
    public static final int attrIndexI4 = 7;
    public static final int attrIndexJ = 7;
    public static final int attrIndexJ0 = 26;
    public static final int attrIndexJ1 = 1;
    public static final int attrIndexJ2 = 19;
    public static final int attrIndexJ3 = 8;
    public static final int attrIndexJ4 = 8;
    public static final int attrIndexK0 = 27;
    public static final int attrIndexK1 = 2;
    public static final int attrIndexK3 = 9;
    public static final int attrIndexK4 = 9;
    /**
     * The unsuffixed capitals from L to W count 0 to 11 without a gap, while the earlier run C to
     * J already covered 0 to 7, so the numbers 0 to 7 recur across the two runs.
     */
    public static final int attrIndexL = 0;
    public static final int attrIndexL0 = 28;
    public static final int attrIndexL1 = 3;
    public static final int attrIndexL2 = 0;
    public static final int attrIndexL4 = 10;
    public static final int attrIndexM = 1;
    public static final int attrIndexM0 = 29;
    public static final int attrIndexM1 = 4;
    public static final int attrIndexM2 = 1;
    public static final int attrIndexM4 = 12;
    public static final int attrIndexN = 2;
    public static final int attrIndexN0 = 30;
    public static final int attrIndexN1 = 5;
    public static final int attrIndexN2 = 2;
    public static final int attrIndexN3 = 0;
    public static final int attrIndexN4 = 14;
    public static final int attrIndexO = 3;
    public static final int attrIndexO0 = 31;
    public static final int attrIndexO1 = 6;
    public static final int attrIndexO2 = 3;
    public static final int attrIndexO3 = 1;
    public static final int attrIndexP = 4;
    public static final int attrIndexP0 = 32;
    public static final int attrIndexP1 = 7;
    public static final int attrIndexP2 = 4;
    public static final int attrIndexP3 = 2;
    public static final int attrIndexP4 = 0;
    public static final int attrIndexQ = 5;
    public static final int attrIndexQ0 = 33;
    public static final int attrIndexQ1 = 8;
    public static final int attrIndexQ2 = 8;
    public static final int attrIndexQ3 = 3;
    public static final int attrIndexQ4 = 1;
    public static final int attrIndexR = 6;
    public static final int attrIndexR0 = 34;
    public static final int attrIndexR1 = 9;
    public static final int attrIndexR2 = 9;
    public static final int attrIndexR3 = 4;
    public static final int attrIndexR4 = 2;
    public static final int attrIndexS = 7;
    public static final int attrIndexS0 = 35;
    public static final int attrIndexS1 = 10;
    public static final int attrIndexS3 = 5;
    public static final int attrIndexS4 = 3;
    public static final int attrIndexT = 8;
    /**
     * T0 is 37 while S0 just above is 35, leaving position 36 without a named constant in this
     * run; renumbering either one would make it select a different array entry.
     */
    public static final int attrIndexT0 = 37;
    public static final int attrIndexT1 = 13;
    public static final int attrIndexT2 = 0;
    public static final int attrIndexT4 = 4;
    public static final int attrIndexU = 9;
    public static final int attrIndexU0 = 38;
    public static final int attrIndexU1 = 14;
    public static final int attrIndexU4 = 5;
    public static final int attrIndexV = 10;
    /**
     * V0 holds 39, the largest index in the class, so any array it is applied to must hold at
     * least 40 entries; among the arrays below only attrSetAA, attrSetI0, attrSetU2 and attrSetO4
     * are that long, and using it with a shorter one throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndexV0 = 39;
    public static final int attrIndexV4 = 6;
    public static final int attrIndexW = 11;
    public static final int attrIndexW1 = 0;
    public static final int attrIndexW2 = 0;
    public static final int attrIndexW4 = 7;
    public static final int attrIndexX0 = 0;
    public static final int attrIndexX4 = 8;
    public static final int attrIndexY = 0;
    public static final int attrIndexY0 = 1;
    public static final int attrIndexY1 = 0;
    public static final int attrIndexY2 = 0;
    public static final int attrIndexY3 = 0;
    public static final int attrIndexY4 = 9;
    public static final int attrIndexZ = 1;
    public static final int attrIndexZ0 = 2;
    public static final int attrIndexZ1 = 1;
    public static final int attrIndexZ2 = 1;
    public static final int attrIndexZ4 = 11;
    public static final int attrIndexa0 = 2;
    public static final int attrIndexa1 = 3;
    /**
     * a5 through z5 count up one letter at a time from 12 to 37, so z5 requires an array of at
     * least 38 entries; B5, C5 and D5 cover 0 to 2, and no suffix-5 constant names positions 3 to
     * 11.
     */
    public static final int attrIndexa5 = 12;
    public static final int attrIndexb0 = 3;
    public static final int attrIndexb1 = 4;
    /**
     * b4 starts a lowercase run that counts 0 to 24 without gaps through z4, covering 25
     * consecutive positions.
     */
    public static final int attrIndexb4 = 0;
    public static final int attrIndexb5 = 13;
    public static final int attrIndexc0 = 4;
    public static final int attrIndexc1 = 5;
    public static final int attrIndexc4 = 1;
    public static final int attrIndexc5 = 14;
    public static final int attrIndexd0 = 5;
    public static final int attrIndexd2 = 0;
    public static final int attrIndexd4 = 2;
    public static final int attrIndexd5 = 15;
    public static final int attrIndexe0 = 6;
    /**
     * e1 through t1 count 0 to 15 without gaps, and v1 and w1 below restart at 0 and 1.
     */
    public static final int attrIndexe1 = 0;
    public static final int attrIndexe2 = 1;
    /**
     * e3 through q3 count 0 to 12 without gaps, so q3 needs an array of at least 13 entries.
     */
    public static final int attrIndexe3 = 0;
    public static final int attrIndexe4 = 3;
    public static final int attrIndexe5 = 16;
    public static final int attrIndexf1 = 1;
    public static final int attrIndexf2 = 2;
    public static final int attrIndexf3 = 1;
    public static final int attrIndexf4 = 4;
    public static final int attrIndexf5 = 17;
    public static final int attrIndexg1 = 2;
    public static final int attrIndexg3 = 2;
    public static final int attrIndexg4 = 5;
    public static final int attrIndexg5 = 18;
    public static final int attrIndexh0 = 3;
    public static final int attrIndexh1 = 3;
    public static final int attrIndexh3 = 3;
    public static final int attrIndexh4 = 6;
    public static final int attrIndexh5 = 19;
    public static final int attrIndexi1 = 4;
    public static final int attrIndexi3 = 4;
    public static final int attrIndexi4 = 7;
    public static final int attrIndexi5 = 20;
    public static final int attrIndexj0 = 0;
    public static final int attrIndexj1 = 5;
    public static final int attrIndexj3 = 5;
    public static final int attrIndexj4 = 8;
    public static final int attrIndexj5 = 21;
    public static final int attrIndexk0 = 1;
    public static final int attrIndexk1 = 6;
    public static final int attrIndexk3 = 6;
    public static final int attrIndexk4 = 9;
    public static final int attrIndexk5 = 22;
    public static final int attrIndexl = 0;
    public static final int attrIndexl0 = 2;
    public static final int attrIndexl1 = 7;
    public static final int attrIndexl3 = 7;
    public static final int attrIndexl4 = 10;
    public static final int attrIndexl5 = 23;
    public static final int attrIndexm = 1;
    public static final int attrIndexm0 = 3;
    public static final int attrIndexm1 = 8;
    public static final int attrIndexm2 = 0;
    public static final int attrIndexm3 = 8;
    public static final int attrIndexm4 = 11;
    public static final int attrIndexm5 = 24;
    public static final int attrIndexn = 2;
    public static final int attrIndexn0 = 4;
    public static final int attrIndexn1 = 9;
    public static final int attrIndexn2 = 1;
    public static final int attrIndexn3 = 9;
    public static final int attrIndexn4 = 12;
    public static final int attrIndexn5 = 25;
    public static final int attrIndexo = 3;
    public static final int attrIndexo0 = 5;
    public static final int attrIndexo1 = 10;
    public static final int attrIndexo2 = 2;
    public static final int attrIndexo3 = 10;
    public static final int attrIndexo4 = 13;
    public static final int attrIndexo5 = 26;
    public static final int attrIndexp = 4;
    public static final int attrIndexp0 = 6;
    public static final int attrIndexp1 = 11;
    public static final int attrIndexp2 = 3;
    public static final int attrIndexp3 = 11;
    public static final int attrIndexp4 = 14;
    public static final int attrIndexp5 = 27;
    public static final int attrIndexq = 5;
    public static final int attrIndexq0 = 7;
    public static final int attrIndexq1 = 12;
    public static final int attrIndexq3 = 12;
    public static final int attrIndexq4 = 15;
    public static final int attrIndexq5 = 28;
    public static final int attrIndexr = 6;
    public static final int attrIndexr0 = 8;
    public static final int attrIndexr1 = 13;
    public static final int attrIndexr4 = 16;
    public static final int attrIndexr5 = 29;
    public static final int attrIndexs0 = 9;
    public static final int attrIndexs1 = 14;
    public static final int attrIndexs2 = 0;
    public static final int attrIndexs4 = 17;
    public static final int attrIndexs5 = 30;
    public static final int attrIndext0 = 10;
    public static final int attrIndext1 = 15;
    public static final int attrIndext2 = 1;
    public static final int attrIndext4 = 18;
    public static final int attrIndext5 = 31;
    public static final int attrIndexu = 0;
    public static final int attrIndexu0 = 11;
    public static final int attrIndexu2 = 2;
    public static final int attrIndexu4 = 19;
    public static final int attrIndexu5 = 32;
    public static final int attrIndexv = 1;
    public static final int attrIndexv0 = 12;
    public static final int attrIndexv1 = 0;
    public static final int attrIndexv2 = 3;
    public static final int attrIndexv4 = 20;
    public static final int attrIndexv5 = 33;
    public static final int attrIndexw0 = 13;
    public static final int attrIndexw1 = 1;
    public static final int attrIndexw2 = 4;
    public static final int attrIndexw3 = 0;
    public static final int attrIndexw4 = 21;
    public static final int attrIndexw5 = 34;
    public static final int attrIndexx0 = 14;
    public static final int attrIndexx2 = 5;
    public static final int attrIndexx4 = 22;
    public static final int attrIndexx5 = 35;
    public static final int attrIndexy0 = 15;
    public static final int attrIndexy2 = 6;
    public static final int attrIndexy3 = 0;
    public static final int attrIndexy4 = 23;
    public static final int attrIndexy5 = 36;
    public static final int attrIndexz0 = 16;
    public static final int attrIndexz2 = 7;
    public static final int attrIndexz4 = 24;
    public static final int attrIndexz5 = 37;
    /**
     * 29 entries in ascending order, so valid positions are 0 to 28; inserting a value anywhere
     * shifts every later entry up by one and leaves any index constant aimed past that point
     * selecting a different value.
     */
    public static final int[] attrSetA = {2130968645, 2130968651, 2130968652, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968834, 2130968862, 2130968863, 2130968890, 2130968970, 2130968976, 2130968982, 2130968983, 2130968987, 2130969000, 2130969014, 2130969119, 2130969165, 2130969208, 2130969223, 2130969224, 2130969298, 2130969301, 2130969383, 2130969393};
    /**
     * A single entry, so only index 0 is valid; the same value reappears as the first entry of
     * attrSetAA1 and of attrSetJ2.
     */
    public static final int[] attrSetB = {16842931};
    public static final int[] attrSetC = {16843071};
    /**
     * Empty array: length 0, so no index is valid and a lookup such as attrSetD[0] throws
     * ArrayIndexOutOfBoundsException, while a loop over it runs zero times.
     */
    public static final int[] attrSetD = new int[0];
    /**
     * Shares its first two values with attrSetA but differs from the third entry on, so a position
     * valid in both arrays can still select different values; its six entries allow indexes 0 to
     * 5.
     */
    public static final int[] attrSetE = {2130968645, 2130968651, 2130968751, 2130968970, 2130969301, 2130969393};
    public static final int[] attrSetF = {2130968908, 2130969001};
    public static final int[] attrSetG = {16842994, 2130968690, 2130968691, 2130969106, 2130969107, 2130969160, 2130969266, 2130969267};
    /**
     * Same six values in the same order as attrSetU4, yet the two initializers build separate
     * array objects, so attrSetH == attrSetU4 is false while java.util.Arrays.equals on them
     * returns true.
     */
    public static final int[] attrSetH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrSetI = {16842960, 16843161};
    /**
     * Its first entry repeats the second entry of attrSetI and the only entry of attrSetV4; with
     * four entries, index 3 is the last valid one.
     */
    public static final int[] attrSetJ = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrSetK = {16842964, 16843919, 16844096, 2130968890, 2130968909, 2130969096, 2130969097};
    public static final int[] attrSetS = {2130969286, 2130969287, 2130969289, 2130969290};
    public static final int[] attrSetT = {2130969094, 2130969095};
    public static final int[] attrSetW = {16843033, 2130969281, 2130969381, 2130969382};
    public static final int[] attrSetX = {16843074, 2130969378, 2130969379, 2130969380};
    /**
     * Values in these arrays fall in two numeric ranges, smaller ones near 16.8 million and larger
     * ones above 2.13 billion, all still below Integer.MAX_VALUE so each fits an int literal
     * without overflow; this array holds only the smaller kind.
     */
    public static final int[] attrSetY = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrSetZ = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968871, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878, 2130968879, 2130968930, 2130968952, 2130968961, 2130969025, 2130969099, 2130969345, 2130969371};
    /**
     * The longest array shown: two smaller-range values followed by larger ones, all in ascending
     * order; every index constant up to 39 fits inside it, so its length alone does not show which
     * constants are meant for it.
     */
    public static final int[] attrSetAA = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968615, 2130968616, 2130968617, 2130968618, 2130968638, 2130968668, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968693, 2130968694, 2130968714, 2130968720, 2130968757, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968776, 2130968777, 2130968783, 2130968806, 2130968853, 2130968858, 2130968859, 2130968864, 2130968866, 2130968882, 2130968883, 2130968886, 2130968887, 2130968889, 2130968982, 2130968999, 2130969101, 2130969102, 2130969103, 2130969104, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969185, 2130969186, 2130969187, 2130969207, 2130969209, 2130969227, 2130969228, 2130969229, 2130969230, 2130969246, 2130969250, 2130969252, 2130969253, 2130969276, 2130969277, 2130969310, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367, 2130969368, 2130969395, 2130969396, 2130969403, 2130969404, 2130969436, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455};
    public static final int[] attrSetBB = {2130968653, 2130968890, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968977};
    /**
     * Begins with the same value as attrSetBB and attrSetXX, so index 0 reads equal values from
     * all three while later positions diverge.
     */
    public static final int[] attrSetKK = {2130968653, 2130968890, 2130969007, 2130969010, 2130969012, 2130969013, 2130969015, 2130969018, 2130969019, 2130969020, 2130969024, 2130969139};
    public static final int[] attrSetXX = {2130968653, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130969254, 2130969257};
    public static final int[] attrSetF0 = {2130968622};
    public static final int[] attrSetG0 = {16843071, 16843072, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
    /**
     * 40 entries, so positions 0 to 39 all exist and even the largest index constant, 39, stays in
     * bounds; six smaller-range values come first, then the larger ones in ascending order.
     */
    public static final int[] attrSetI0 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968716, 2130968717, 2130968719, 2130968721, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968736, 2130968737, 2130968738, 2130968740, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968900, 2130968975, 2130968988, 2130968993, 2130969236, 2130969254, 2130969257, 2130969262, 2130969369, 2130969372};
    public static final int[] attrSetW0 = {2130968715, 2130968732, 2130968733, 2130968734, 2130969268, 2130969270};
    public static final int[] attrSetD1 = {2130968754, 2130968755, 2130968804, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969241, 2130969243, 2130969293, 2130969383, 2130969384, 2130969394};
    public static final int[] attrSetU1 = {2130969038, 2130969039};
    public static final int[] attrSetX1 = {16843173, 16843551, 2130968623};
    public static final int[] attrSetY1 = {16843015, 2130968688, 2130968695, 2130968696};
    public static final int[] attrSetZ1 = {2130969023, 2130969291};
    public static final int[] attrSetAA1 = {16842931, 2130969035, 2130969036, 2130969037, 2130969082, 2130969091, 2130969092};
    public static final int[] attrSetBB1 = {2130968671, 2130968672};
    public static final int[] attrSetCC1 = {2130968635, 2130968636, 2130968655, 2130968756, 2130968875, 2130968966, 2130969275, 2130969374};
    /**
     * Its one value also appears inside attrSetA, attrSetK, attrSetBB, attrSetKK, attrSetHH1,
     * attrSetR2, attrSetD3 and attrSetM3, at position 12 in attrSetA and 1, 3, 4 or 8 in the
     * others, so a value's index must be taken per array rather than shared.
     */
    public static final int[] attrSetDD1 = {2130968890};
    public static final int[] attrSetEE1 = {2130968659, 2130968660};
    public static final int[] attrSetHH1 = {2130968653, 2130968654, 2130968667, 2130968890, 2130968923, 2130968924, 2130968975, 2130968986, 2130969135, 2130969221, 2130969236, 2130969254, 2130969257, 2130969262, 2130969432};
    /**
     * Equals the first entry of attrSetEE1, whose second entry is one higher.
     */
    public static final int[] attrSetV1 = {2130968659};
    public static final int[] attrSetX2 = {2130969016, 2130969100};
    public static final int[] attrSetA2 = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};
    public static final int[] attrSetB2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968951, 2130968960, 2130968961, 2130968962, 2130969421};
    public static final int[] attrSetC2 = {16843017, 16843264, 2130968963};
    public static final int[] attrSetG2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrSetH2 = {16843173, 16844052};
    public static final int[] attrSetI2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968863, 2130968865, 2130969138, 2130969261};
    public static final int[] attrSetJ2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrSetK2 = {16843436, 16843437};
    public static final int[] attrSetL2 = {2130968646, 2130968647, 2130968648, 2130968649};
    public static final int[] attrSetQ2 = {2130969122, 2130969123, 2130969124, 2130969125, 2130969126};
    public static final int[] attrSetR2 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968813, 2130968890, 2130968987, 2130968989, 2130968990, 2130968991, 2130968994, 2130968995, 2130969236, 2130969254, 2130969257, 2130969294, 2130969295};
    public static final int[] attrSetKK2 = {16843237, 2130968707, 2130968716, 2130968718, 2130969236, 2130969254, 2130969257, 2130969288, 2130969294, 2130969295};
    /**
     * attrSetS2, attrSetV2 and attrSetX5 each hold this one value as three distinct single-element
     * arrays, so a caller comparing them has to compare contents rather than references.
     */
    public static final int[] attrSetS2 = {2130969433};
    /**
     * 46 entries in ascending order, positions 0 to 45; its second and third entries are the two
     * values of attrSetBB1.
     */
    public static final int[] attrSetU2 = {16842801, 2130968671, 2130968672, 2130968724, 2130968735, 2130968739, 2130968757, 2130968764, 2130968765, 2130968766, 2130968767, 2130968771, 2130968772, 2130968776, 2130968777, 2130968778, 2130968780, 2130968781, 2130968782, 2130968889, 2130968917, 2130968931, 2130969127, 2130969128, 2130969129, 2130969166, 2130969242, 2130969255, 2130969256, 2130969258, 2130969272, 2130969336, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969360, 2130969365, 2130969366, 2130969370};
    public static final int[] attrSetV2 = {2130969433};
    /**
     * This pair also appears side by side and in the same order in attrSetXX, attrSetI0,
     * attrSetHH1, attrSetR2, attrSetKK2 and attrSetO4, at positions that differ from array to
     * array.
     */
    public static final int[] attrSetX3 = {2130969254, 2130969257};
    public static final int[] attrSetA3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries in ascending order, thirteen from the smaller range followed by ten from the
     * larger, so valid indexes run 0 to 22.
     */
    public static final int[] attrSetB3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968624, 2130968792, 2130968994, 2130968995, 2130969170, 2130969260, 2130969406};
    public static final int[] attrSetC3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969220, 2130969296};
    public static final int[] attrSetD3 = {16842964, 16842973, 16843039, 2130968890, 2130968969, 2130969007, 2130969009, 2130969011, 2130969012, 2130969013, 2130969017, 2130969020, 2130969139};
    public static final int[] attrSetR3 = {16843126, 16843465, 2130969179};
    public static final int[] attrSetS3 = {2130969285};
    public static final int[] attrSetT3 = {2130969181, 2130969184};
    public static final int[] attrSetU3 = {16842948, 16842993, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969034, 2130969235, 2130969274, 2130969282};
    public static final int[] attrSetV3 = {2130969003};
    public static final int[] attrSetX4 = {2130968663};
    public static final int[] attrSetZ3 = {16842970, 16843039, 16843296, 16843364, 2130968744, 2130968784, 2130968843, 2130968967, 2130968996, 2130969031, 2130969225, 2130969226, 2130969244, 2130969245, 2130969297, 2130969302, 2130969438};
    public static final int[] attrSetAA3 = {2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818};
    public static final int[] attrSetL3 = {2130969272, 2130969273};
    public static final int[] attrSetM3 = {16843039, 2130968611, 2130968628, 2130968650, 2130968890, 2130969132};
    public static final int[] attrSetT4 = {16842930, 16843126, 16843131, 16843362, 2130969208};
    /**
     * Repeats attrSetH entry for entry, as a separate array object.
     */
    public static final int[] attrSetU4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrSetV4 = {16843161};
    public static final int[] attrSetW3 = {16843044, 16843045, 16843074, 2130969265, 2130969280, 2130969306, 2130969307, 2130969311, 2130969375, 2130969376, 2130969377, 2130969411, 2130969412, 2130969413};
    /**
     * A third separate array holding the same single value as attrSetS2 and attrSetV2.
     */
    public static final int[] attrSetX5 = {2130969433};
    public static final int[] attrSetZ4 = {16842754, 16842994, 16843087};
    /**
     * 25 entries running upward through 2130969314 to 2130969339 with 2130969336 absent, so the
     * entry at each position from 22 on is one more than a count from the start would suggest; the
     * skipped value appears in attrSetU2.
     */
    public static final int[] attrSetA4 = {2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339};
    public static final int[] attrSetAA4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968952, 2130968961, 2130969345, 2130969371};
    /**
     * Also 40 entries, so index 39 is in bounds; it ends with the same pair that makes up
     * attrSetX3.
     */
    public static final int[] attrSetO4 = {16842906, 16843088, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968904, 2130968905, 2130968906, 2130968971, 2130968972, 2130968973, 2130968974, 2130968978, 2130968979, 2130968980, 2130968981, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969254, 2130969257};
    public static final int[] attrSetAA5 = {16842804, 2130968898, 2130968899};
    /**
     * 30 entries in ascending order, positions 0 to 29; any index constant of 30 or more, such as
     * N0 through V0 or s5 through z5, is out of range for it.
     */
    public static final int[] attrSetE5 = {16842927, 16843072, 2130968689, 2130968752, 2130968753, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130969119, 2130969120, 2130969133, 2130969139, 2130969163, 2130969164, 2130969208, 2130969298, 2130969299, 2130969300, 2130969383, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392};
    public static final int[] attrSetF5 = {16842752, 16842970, 2130969182, 2130969183, 2130969373};
    public static final int[] attrSetG5 = {16842964, 2130968653, 2130968654};
    /**
     * The last array declared: three smaller-range values, so only indexes 0 to 2 are valid.
     */
    public static final int[] attrSetH5 = {16842960, 16842994, 16842995};
}
