#!/usr/bin/perl
# lib-r.pl <merged R.txt from aapt> <gen dir> <pkg>=<library R.txt> ...
# Writes <gen>/<pkg path>/R.java for each library with ONLY the symbols listed in that library's
# own R.txt, valued from the merged (final) R.txt -- like AGP does, instead of aapt's
# --extra-packages which copies the whole merged R into every library package.
use strict; use warnings; use File::Path qw(make_path);
my ($merged, $gen, @libs) = @ARGV;
my %val;
open(my $m, '<', $merged) or die "$merged: $!";
while (<$m>) { chomp; my ($jt, $t, $n, $v) = split / /, $_, 4; $val{"$t $n"} = [$jt, $v]; }
close $m;
my %done;
for my $spec (@libs) {
  my ($pkg, $rtxt) = split /=/, $spec, 2;
  next if $done{$pkg}++;                       # same package in two AARs: first wins
  my (%types, $missing);
  open(my $r, '<', $rtxt) or die "$rtxt: $!";
  while (<$r>) { chomp; next unless /\S/;
    my ($jt, $t, $n) = split / /, $_, 4;
    my $e = $val{"$t $n"};
    unless ($e) { $missing++; next; }
    push @{$types{$t}}, "    public static $e->[0] $n = $e->[1];";
  }
  close $r;
  # symbols from other versions of its deps (not in the merged set) are skipped
  warn "lib-r: $pkg: $missing symbol(s) of its R.txt not in merged resources\n" if $missing && $ENV{LIBR_VERBOSE};
  (my $dir = $pkg) =~ s{\.}{/}g; $dir = "$gen/$dir"; make_path($dir);
  open(my $o, ">", "$dir/R.java") or die;
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $t (sort keys %types) {
    print $o "  public static final class $t {\n", map({ "$_\n" } @{$types{$t}}), "  }\n";
  }
  print $o "}\n"; close $o;
}
