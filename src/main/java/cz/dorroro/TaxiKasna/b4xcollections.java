package cz.dorroro.TaxiKasna;

/** Named by the other modules as a type only; none of its subs is part of this build. */
public class b4xcollections {
}
