/*
 * Mutable ranking entry whose natural order depends on rank alone, so sorting a list puts lower
 * rank numbers first.
 */
package app.core;

public class RankItem implements Comparable {

    private Long id;

    private int score;

    private int count;

    private int rank;

    /**
     * Casts to RankItem, so comparing against another type throws ClassCastException and comparing
     * against null throws NullPointerException.
     */
    @Override
    public int compareTo(Object o) {
        return compareRank((RankItem)o);
    }

    public RankItem(final Long id, final int score, final int rank, final int count) {
        this.id = id;
        this.score = score;
        this.rank = rank;
        this.count = count;
    }

    public RankItem() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 for equal ranks and otherwise 1 or -1: rank 2 against rank 5 gives -1. Score,
     * count and id play no part.
     */
    public int compareRank(RankItem object) {
        int rank_lhs = this.getRank();
        int rank_rhs = object.getRank();
        if (rank_lhs == rank_rhs) {
            return 0;
        }
        if (rank_lhs >= rank_rhs) {
            return 1;
        } else {
            return -1;
        }
    }
}
